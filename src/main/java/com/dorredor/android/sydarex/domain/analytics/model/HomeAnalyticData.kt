/*
 * Defines the home screen events: fixed action events for buttons, login, registration and
 * Velocity prompts, plus two builders for the home state event. getHomeStateAnalyticData always
 * records an offer impression and adds offer ids and the welcome tile only when they apply.
 * getHomeDeepLinkStateAnalytics joins the non-empty campaign parameters into one &&campaign value.
 * Both builders use the plain home base event type.
 */
package com.dorredor.android.sydarex.domain.analytics.model

val WELCOME_ONBOARDING_CONFIRMED = AnalyticData(
    eventType = "$HOME_BASE_EVENT_TYPE:acceptWelcome",
    contextData = mapOf(
        "fbapp.event.home.acceptWelcome" to "1"
    )
)

val START_SYDAREX_VELOCITY_ACTION = AnalyticData(
    eventType = "fbapp:VelocityButton",
    contextData = mapOf("fbapp.event.velocityButton" to "1")
)

val START_SYDAREX_DOLLARS_ACTION = AnalyticData(
    eventType = "fbapp:SydarexDollarsButton",
    contextData = mapOf("fbapp.event.sydarexDollarsButton" to "1")
)

val START_REWARDS_STORE_ACTION = AnalyticData(
    eventType = "fbapp:RewardsStoreButton",
    contextData = mapOf("fbapp.event.rewardsStoreButton" to "1")
)

val START_GIFT_CARDS_ACTION = AnalyticData(
    eventType = "fbapp:GiftCardButton",
    contextData = mapOf("fbapp.event.GiftCardButton" to "1")
)

val START_SYDAREX_TRAVEL_ACTION = AnalyticData(
    eventType = "fbapp:SydarexTravelButton",
    contextData = mapOf("fbapp.event.SydarexTravelButton" to "1")
)

val LOGIN_SUCCESS_ACTION = AnalyticData(
    eventType = "fbapp:login:successful login",
    contextData = mapOf(
        "fbapp.event.login.successful" to "1",
        "fbapp.dim.login.type" to "fully registered"
    )
)
val REGISTRATION_SUCCESS_ACTION = AnalyticData(
    eventType = "fbapp:join:successful",
    contextData = mapOf(
        "fbapp.event.join.successful" to "1"
    )
)
val VISIT_VELOCITY_APP_ACTION = AnalyticData(
    eventType = "$HOME_BASE_EVENT_TYPE:visitVFFapp",
    contextData = mapOf(
        "fbapp.event.visitVffApp" to "1"
    )
)

val VELOCITY_AUTO_TRANSFER_UPDATE_SETTING_BUTTON_ACTION = AnalyticData(
    eventType = "$HOME_BASE_EVENT_TYPE:VFFautoTransferUpdateSettings",
    contextData = mapOf(
        "fbapp.event.vffAutoTransferUpdateSettings" to "1"
    )
)

val VELOCITY_AUTO_TRANSFER_ON_NOTIFICATION_SHOW_ACTION = AnalyticData(
    eventType = "$HOME_BASE_EVENT_TYPE:VFFautoTransHomeImpression",
    contextData = mapOf(
        "fbapp.event.vffAutoTransHomeImpression" to "1"
    )
)

val VELOCITY_SIGN_IN_BUTTON_ACTION = AnalyticData(
    eventType = "fbapp:signintoVelocityButtonClick",
    contextData = mapOf(
        "fbapp.event.signIntoVelocityButtonClick" to "1"
    )
)

val VELOCITY_SIGN_IN_SUCCESS_ACTION = AnalyticData(
    eventType = "fbapp:velocityConnectSuccess",
    contextData = mapOf(
        "fbapp.event.velocityConnectSuccess" to "1"
    )
)

fun getHomeStateAnalyticData(
    offerIds: String,
    isShowingWelcomeTile: Boolean
): AnalyticData {
    val map = mutableMapOf(
        "fbapp.event.offerImpression" to "1"
    )
    // offerIds arrives as one prebuilt string, so an empty string leaves the key out instead of
    // sending a blank dimension.
    if (offerIds.isNotEmpty()) {
        map["fbapp.dim.offerId"] = offerIds
    }
    if (isShowingWelcomeTile) {
        map["fbapp.event.home.welcomeTile"] = "1"
    }
    return AnalyticData(eventType = HOME_BASE_EVENT_TYPE, map)
}

fun getHomeDeepLinkStateAnalytics(
    channelId: String?,
    source: String?,
    medium: String?,
    campaign: String?
): AnalyticData {
    // A plain HashMap does not keep insertion order, unlike the mutableMapOf map in
    // getHomeStateAnalyticData.
    val map = HashMap<String, String>()
    map["fbapp.event.deeplink"] = "1"
    var contextValues = ""
    // Each non-null, non-empty parameter is appended with a trailing underscore in the fixed order
    // channel, source, medium, campaign, and null or empty ones are skipped without leaving a gap.
    channelId?.let { if (it.isNotEmpty()) contextValues += "${it}_" }
    source?.let { if (it.isNotEmpty()) contextValues += "${it}_" }
    medium?.let { if (it.isNotEmpty()) contextValues += "${it}_" }
    campaign?.let { if (it.isNotEmpty()) contextValues += "${it}_" }
    // Drop the trailing separator
    if (contextValues.isNotEmpty() && contextValues.length > 1) {
        // This removes the last underscore: for channel "email", source null, medium "" and
        // campaign "spring", the string "email_spring_" becomes "email_spring".
        contextValues = contextValues.substring(0, contextValues.length - 1)
    }
    // When all four parameters are null or empty, the campaign key is left out and only the
    // deeplink counter remains.
    if (contextValues.isNotEmpty()) {
        map["&&campaign"] = contextValues
    }
    return AnalyticData(eventType = HOME_BASE_EVENT_TYPE, map)
}
