/*
 * Holds the fixed analytics payloads for the points-redeem flow. Each payload pairs an event type
 * string with a context map of flag or value entries. Only the completion payload is built per
 * call, so that it can carry the redeemed amount.
 */
package com.dorredor.android.sydarex.domain.analytics.model

val REDEEM_POINTS_ONBOARDING_STATE =
    AnalyticData(eventType = "{fbapp:redeem:}fb points onboarding", contextData = mapOf("fbapp.event.fbDollarOnboarding" to "1"))

val REDEEM_POINTS_SET_PIN_STATE =
    AnalyticData(eventType = "{fbapp:redeem:}set pin", contextData = mapOf("fbapp.event.redeem.fbDollarSetPin.start" to "1"))

val REDEEM_POINTS_SELECT_AMOUNT_STATE =
    AnalyticData(eventType = "{fbapp:redeem:}select amount", contextData = mapOf("fbapp.event.redeem.fbDollarSelectAmount" to "1"))

/**
 * The increase, decrease and maximum actions share one event type, so only their single context
 * key tells them apart.
 */
val REDEEM_POINTS_AMOUNT_INCREASED_ACTION =
    AnalyticData(eventType = "{fbapp:redeem:}choose amount", contextData = mapOf("fbapp.event.redeem.plus10FbDollars" to "1"))

val REDEEM_POINTS_AMOUNT_DECREASED_ACTION =
    AnalyticData(eventType = "{fbapp:redeem:}choose amount", contextData = mapOf("fbapp.event.redeem.minus10FbDollars" to "1"))

val REDEEM_POINTS_MAXIMUM_SELECTED_ACTION =
    AnalyticData(eventType = "{fbapp:redeem:}choose amount", contextData = mapOf("fbapp.event.redeem.maxFbDollars" to "1"))

val REDEEM_POINTS_BELOW_MINIMUM_INVALIDATION_ACTION =
    AnalyticData(
        eventType = "fbapp:redeem:",
        contextData = mapOf(
            "fbapp:error:" to "error",
            "fbapp.event.error" to "1",
            "fbapp.dim.error" to "Minimum of $10 sydarex dollars to redeem"
        )
    )

val REDEEM_POINTS_PHYSICAL_CARD_REMINDER_ACTION =
    AnalyticData(
        eventType = "{fbapp:redeem:}physical card reminder",
        contextData = mapOf("fbapp.event.fbDollarCardContinue" to "1")
    )

/**
 * Shares its event type with the reminder action above, and only the cancel key differs.
 */
val REDEEM_POINTS_REDEEM_CANCEL_ACTION =
    AnalyticData(
        eventType = "{fbapp:redeem:}physical card reminder",
        contextData = mapOf("fbapp.event.redeem.fbDollarCardCancel" to "1")
    )

/**
 * Builds a new payload on every call. For dollars = 25 the amount entry is "25", sent next to the
 * completion flag.
 */
fun getRedeemPointsCompleteAction(dollars: Long): AnalyticData {
    return AnalyticData(
        eventType = "{fbapp:redeem:}all done",
        contextData = mapOf(
            "fbapp.event.redeem.fbDollarSetPin.complete" to "1",
            "fbapp.event.redeem.fbDollarAmount" to dollars.toString()
        )
    )
}
