/*
 * Builds the account closure events: one fixed event for the call-centre dial and three builders
 * for continue, success and failure that carry the caller's closure reason. Each event repeats its
 * event type as the fbapp.dim.ActionName value and sets fbapp.event.Actions to "1".
 */
package com.dorredor.android.sydarex.domain.analytics.model

internal val CLOSE_ACCOUNT_CALL_CLICK = AnalyticData(
    eventType = "fbapp:settings:dial call centre",
    contextData = mapOf(
        "fbapp.dim.ActionName" to "fbapp:settings:dial call centre",
        "fbapp.event.settings.dialcallcentre" to "1",
        "fbapp.event.Actions" to "1"
    )
)

internal fun getCloseAccountContinueAnalyticsEvent(
    reasonForClosure: String
) = AnalyticData(
    eventType = "fbapp:settings:close account continue",
    contextData = mapOf(
        "fbapp.dim.ActionName" to "fbapp:settings:close account continue",
        "fbapp.dim.ReasonforClosure" to reasonForClosure,
        "fbapp.event.settings.closeAccountContinue" to "1",
        "fbapp.event.Actions" to "1"
    )
)

internal fun getCloseAccountSuccessAnalyticsEvent(
    reasonForClosure: String
) = AnalyticData(
    eventType = "fbapp:settings:close account success",
    contextData = mapOf(
        "fbapp.dim.ActionName" to "fbapp:settings:close account success",
        "fbapp.dim.ReasonforClosure" to reasonForClosure,
        "fbapp.event.settings.closeAccountSuccess" to "1",
        "fbapp.event.Actions" to "1"
    )
)

/**
 * Unlike continue and success, failure sets no event-specific counter key, only the shared Actions
 * counter, so it has three context entries instead of four.
 */
internal fun getCloseAccountFailureAnalyticsEvent(
    reasonForClosure: String
) = AnalyticData(
    eventType = "fbapp:settings:close account failure",
    contextData = mapOf(
        "fbapp.dim.ActionName" to "fbapp:settings:close account failure",
        "fbapp.dim.ReasonforClosure" to reasonForClosure,
        "fbapp.event.Actions" to "1"
    )
)
