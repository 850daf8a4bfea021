/*
 * Holds the fixed analytics payloads for registration onboarding, where each one is an event type
 * string plus a context map. Screen-state payloads mostly carry an empty map or a single "1" flag.
 * User actions set one flag key, often under a shared event type, so the key alone names the
 * action. Callers pick a value and send it as is, since no payload here is built per call or holds
 * parameters.
 */
package com.dorredor.android.sydarex.domain.analytics.model

/**
 * Screen-view payloads such as this one carry an empty context map, while the matching actions add
 * a "1" flag.
 */
val REGISTRATION_ONBOARDING_START_STATE =
    AnalyticData(eventType = "fbapp:registrationOnboarding:start", contextData = mapOf())

val REGISTRATION_ONBOARDING_SKIP_SEND_CARD_ACTION =
    AnalyticData(
        eventType = "fbapp:registrationOnboarding:skip send my card",
        contextData = mapOf("fbapp.event.skipSendMyCard" to "1")
    )

/**
 * Has the same event type as the action above but no flag, so the two are separated only by their
 * context map.
 */
val REGISTRATION_ONBOARDING_SKIP_SEND_CARD_STATE =
    AnalyticData(eventType = "fbapp:registrationOnboarding:skip send my card", contextData = mapOf())

val REGISTRATION_ONBOARDING_CARD_HELP_STATE =
    AnalyticData(eventType = "fbapp:registrationOnboarding:why a physical card", contextData = mapOf())

/**
 * Both address input views set the same inputted flag, so only the event type marks search versus
 * manual entry.
 */
val REGISTRATION_ONBOARDING_SEARCH_ADDRESS_STATE =
    AnalyticData(
        eventType = "fbapp:registrationOnboarding:input address",
        contextData = mapOf("fbapp.event.registrationOnboardingAddressInputted" to "1")
    )

val REGISTRATION_ONBOARDING_ENTER_MANUAL_ADDRESS_STATE =
    AnalyticData(
        eventType = "fbapp:registrationOnboarding:input address manual",
        contextData = mapOf("fbapp.event.registrationOnboardingAddressInputted" to "1")
    )

/**
 * Back, close, address selection and each manual address field below share this bare event type
 * and differ only in their one context key.
 */
val REGISTRATION_ONBOARDING_BACK_ACTION =
    AnalyticData(eventType = "fbapp:registrationOnboarding", contextData = mapOf("fbapp.event.backButton" to "1"))

val REGISTRATION_ONBOARDING_SEND_CARD_ACTION =
    AnalyticData(
        eventType = "fbapp:registrationOnboarding:send my card",
        contextData = mapOf("fbapp.event.sendMyCard" to "1")
    )

val CONTINUE_SEND_CARD_ACTION =
    AnalyticData(
        eventType = "fbapp:registrationOnboarding:continue send my card",
        contextData = mapOf("fbapp.event.continueSendMyCard" to "1")
    )

val CONTINUE_WITHOUT_PHYSICAL_CARD =
    AnalyticData(
        eventType = "fbapp:registrationOnboarding:continue without card",
        contextData = mapOf("fbapp.event.continueWithoutPhysicalCard" to "1")
    )

val REGISTRATION_ONBOARDING_CLOSE_ACTION =
    AnalyticData(eventType = "fbapp:registrationOnboarding", contextData = mapOf("fbapp.event.closeButton" to "1"))

val REGISTRATION_ONBOARDING_ADDRESS_SELECTED_ACTION =
    AnalyticData(eventType = "fbapp:registrationOnboarding", contextData = mapOf("fbapp.event.addressAutoSelected" to "1"))

val REGISTRATION_MANUAL_ADDRESS_UNIT_NUMBER_SELECTED_ACTION =
    AnalyticData(eventType = "fbapp:registrationOnboarding", contextData = mapOf("fbapp.event.inputUnitNumber" to "1"))

val REGISTRATION_MANUAL_ADDRESS_STREET_NUMBER_SELECTED_ACTION =
    AnalyticData(eventType = "fbapp:registrationOnboarding", contextData = mapOf("fbapp.event.inputStreetNumber" to "1"))

val REGISTRATION_MANUAL_ADDRESS_STREET_NAME_SELECTED_ACTION =
    AnalyticData(eventType = "fbapp:registrationOnboarding", contextData = mapOf("fbapp.event.inputStreetName" to "1"))

val REGISTRATION_MANUAL_ADDRESS_SUBURB_SELECTED_ACTION =
    AnalyticData(eventType = "fbapp:registrationOnboarding", contextData = mapOf("fbapp.event.inputSuburbCity" to "1"))

val REGISTRATION_MANUAL_ADDRESS_AUS_STATE_SELECTED_ACTION =
    AnalyticData(eventType = "fbapp:registrationOnboarding", contextData = mapOf("fbapp.event.inputState" to "1"))

val REGISTRATION_MANUAL_ADDRESS_POST_CODE_SELECTED_ACTION =
    AnalyticData(eventType = "fbapp:registrationOnboarding", contextData = mapOf("fbapp.event.inputPostcode" to "1"))

/**
 * From here the payloads pass the event string and an empty map positionally. Several repeat event
 * strings used above, such as input address and why a physical card, but without the flags.
 */
val REGISTRATION_ONBOARDING_SEND_CARD_STATE = AnalyticData("fbapp:registrationOnboarding:send card", mapOf())

val REGISTRATION_ONBOARDING_SEARCH_ADDRESS =
    AnalyticData("fbapp:registrationOnboarding:input address", mapOf())

val REGISTRATION_ONBOARDING_ENTER_MANUAL_ADDRESS =
    AnalyticData("fbapp:registrationOnboarding:input address manual", mapOf())

val REGISTRATION_ONBOARDING_WHY_PHYSICAL_CARD =
    AnalyticData("fbapp:registrationOnboarding:why a physical card", mapOf())

/**
 * Its event string reads "skip send card", not the "skip send my card" text used by the earlier
 * skip payloads.
 */
val REGISTRATION_ONBOARDING_SKIP_SEND_CARD =
    AnalyticData("fbapp:registrationOnboarding:skip send card", mapOf())
