/*
 * Defines the analytics payloads sent from the settings area. Each one is an AnalyticData that
 * pairs a page or action name with a map of keys. Keys under "fbapp.event." carry "1" as a flag,
 * and keys under "fbapp.dim." carry a value such as a toggle type. All are top-level vals; the
 * four fuel toggle values come from two private builders that differ only in the string passed in.
 */
package com.dorredor.android.sydarex.domain.analytics.model

val SETTINGS_TAB_STATE = AnalyticData("fbapp:settings")

val REPLACE_CARD_ACTION = AnalyticData(
    "fbapp:settings:replace card",
    mapOf("fbapp.event.settings.replaceCard" to "1")
)

val LOGOUT_ACTION = AnalyticData(
    "fbapp:settings:log out",
    mapOf("fbapp.event.logOut" to "1")
)

val MANAGE_EMAIL_PREFERENCES_ACTION = AnalyticData(
    "fbapp:settings:edm preferences",
    mapOf("fbapp.event.settings.edmPreferences" to "1")
)

val MY_DETAILS_STATE = AnalyticData(
    "fbapp:settings:my details",
    mapOf("fbapp.event.settings.viewDetails" to "1")
)

val FUEL_OFFER_STATE = AnalyticData("fbapp:settings:fuel offer")

val ADD_A_MEMBER_ACTION = AnalyticData(
    "fbapp:AddaMemberLinkClick",
    mapOf("fbapp.event.addAMemberLinkClick" to "1")
)

/**
 * The name is repeated in the ActionName dimension, and the shared Actions event is also set, so
 * this click counts under its own event key and under the generic Actions event; the help and
 * support values below use the same three-key pattern.
 */
val CALL_SERVICE_DESK_ACTION = AnalyticData(
    "fbapp:settings:dial call centre",
    mapOf(
        "fbapp.dim.ActionName" to "fbapp:settings:dial call centre",
        "fbapp.event.settings.dialCallCentre" to "1",
        "fbapp.event.Actions" to "1"
    )
)

/**
 * These three values share one name with VERIFY_EMAIL_STATE in the startup payloads and differ
 * only in their single event key.
 */
val EMAIL_VERIFICATION_RELOAD_ACTION = AnalyticData(
    "fbapp:email verification",
    mapOf("fbapp.event.reload" to "1")
)

val EMAIL_VERIFICATION_FOREGROUNDED_ACTION = AnalyticData(
    "fbapp:email verification",
    mapOf("fbapp.event.foregrounded" to "1")
)

val EMAIL_VERIFICATION_LOGUT_ACTION = AnalyticData(
    "fbapp:email verification",
    mapOf("fbapp.event.logout" to "1")
)

val EMAIL_VERIFICATION_RESEND_ACTION = AnalyticData(
    "fbapp:registrationOnboarding:resend email verification",
    mapOf("fbapp.event.resendEmailVerification" to "1")
)

val UPDATE_EMAIL_SETTINGS_STATE = AnalyticData(
    "fbapp:settings:update email",
    emptyMap()
)

val UPDATE_EMAIL_UPDATE_ACTION = AnalyticData(
    "fbapp:registrationOnboarding:update email",
    mapOf("fbapp.event.updateEmail" to "1")
)

val SETTINGS_SEARCH_ADDRESS_STATE = AnalyticData("fbapp:registrationOnboarding:input address", emptyMap())

val SETTINGS_ENTER_MANUAL_ADDRESS_STATE = AnalyticData("fbapp:registrationOnboarding:input address manual", emptyMap())

val WIDGET_ENABLED_ACTION = AnalyticData(
    "fbapp:add widget",
    mapOf("fbapp.event.enableWidget" to "1")
)

val ACCOUNT_DETAILS_AUTO_TRANSFER_ACTION = AnalyticData(
    "fbapp:settings:accountdetails:VFFautoTransferClick",
    mapOf("fbapp.event.accountDetails.autoTransfer" to "1")
)

/**
 * Page views reuse the FUEL_OFFER_STATE name and add the toggle dimension; for example, "Cents
 * off" gives the map {"fbapp.dim.fuelToggleState": "Cents off"}.
 */
val FUEL_TOGGLE_PAGE_VIEW_POINTS_STATE = getFuelToggleStatePageViewState("Bonus Points")

val FUEL_TOGGLE_PAGE_VIEW_CENTS_OFF_STATE = getFuelToggleStatePageViewState("Cents off")

/**
 * Each switch action sets the toggle event to "1" and records the chosen type, so "Bonus points"
 * yields "fbapp.dim.fuelOffer.type" = "Bonus points".
 */
val FUEL_TOGGLE_TYPE_SWITCH_TO_POINTS_ACTION = getFuelToggleTypeSwitchAction("Bonus points")

val FUEL_TOGGLE_TYPE_SWITCH_TO_CENTS_OFF_ACTION = getFuelToggleTypeSwitchAction("Cents off")

/**
 * This is a function, so the vals declared above it can call it; a private top-level val here
 * would still be uninitialized when their initializers ran.
 */
private fun getFuelToggleStatePageViewState(toggleState: String) = AnalyticData(
    "fbapp:settings:fuel offer",
    mapOf(
        "fbapp.dim.fuelToggleState" to toggleState
    )
)

private fun getFuelToggleTypeSwitchAction(toggleState: String) = AnalyticData(
    "fbapp:settings:fuelOffer.toggle",
    mapOf(
        "fbapp.event.settings.fuelOffer.toggle" to "1",
        "fbapp.dim.fuelOffer.type" to toggleState
    )
)

val SETTINGS_HELP_SUPPORT_CLICK = AnalyticData(
    "fbapp:settings:help and support",
    mapOf(
        "fbapp.dim.ActionName" to "fbapp:settings:help and support",
        "fbapp.event.settings.helpAndSupport" to "1",
        "fbapp.event.Actions" to "1"
    )
)

val HELP_SUPPORT_CLOSE_ACCOUNT_CLICK = AnalyticData(
    "fbapp:settings:close account start",
    mapOf(
        "fbapp.dim.ActionName" to "fbapp:settings:close account start",
        "fbapp.event.settings.closeAccountStart" to "1",
        "fbapp.event.Actions" to "1"
    )
)
