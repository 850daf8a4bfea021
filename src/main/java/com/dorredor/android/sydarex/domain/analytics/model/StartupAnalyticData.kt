/*
 * Defines the analytics payloads for the welcome screen, the email verification prompts and the
 * app update or information notices. Each notice has a name-only STATE value for when it is shown
 * and ACTION values whose names extend that state name with the chosen button.
 */
package com.dorredor.android.sydarex.domain.analytics.model

val WELCOME_STATE = AnalyticData("fbapp:welcome:sign in", emptyMap())

/**
 * Log-in and join share the "fbapp:welcome" name and differ only in which start event is set.
 */
val WELCOME_LOG_IN_ACTION = AnalyticData(
    "fbapp:welcome",
    mapOf("fbapp.event.signInStart" to "1")
)

val WELCOME_JOIN_ACTION = AnalyticData(
    "fbapp:welcome",
    mapOf("fbapp.event.joinStart" to "1")
)

val VERIFY_EMAIL_STATE = AnalyticData(
    "fbapp:email verification",
    mapOf("fbapp.event.emailUnverified" to "1")
)

val UPDATE_EMAIL_STATE = AnalyticData(
    "fbapp:email verification:update email",
    mapOf("fbapp.event.verifyEmail" to "1")
)

/**
 * The payload is built on each call, so the given source goes unchanged into the socialType
 * dimension next to the error and actions events.
 */
fun getSocialLoginErrorAnalyticsEvent(source: String) = AnalyticData(
    "fbapp:welcome:social link",
    mapOf(
        "fbapp.dim.socialType" to source,
        "fbapp.event.socialLinkError" to "1",
        "fbapp.event.actions" to "1"
    )
)

val FORCED_UPDATE_ACTION = AnalyticData(
    "fbapp:notice:forced update:update app",
    mapOf("fbapp.event.forcedUpdate.updateApp" to "1")
)

val OPTIONAL_UPDATE_ACTION = AnalyticData(
    "fbapp:notice:prompt to update:update app",
    mapOf("fbapp.event.promptToUpdate.updateApp" to "1")
)

val REMIND_ME_LATER_ACTION = AnalyticData(
    "fbapp:notice:prompt to update:not now",
    mapOf("fbapp.event.promptToUpdate.notNow" to "1")
)

val MESSAGE_READ_ACTION = AnalyticData(
    "fbapp:notice:information:got it",
    mapOf("fbapp.event.informationNotice.gotIt" to "1")
)

val FORCED_UPDATE_STATE = AnalyticData("fbapp:notice:forced update")

val OPTIONAL_UPDATE_STATE = AnalyticData("fbapp:notice:prompt to update")

val MESSAGE_READ_STATE = AnalyticData("fbapp:notice:information")
