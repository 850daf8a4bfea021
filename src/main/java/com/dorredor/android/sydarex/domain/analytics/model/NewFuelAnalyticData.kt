/*
 * Analytics payloads for the fuel offer points progress view: two fixed button actions and a
 * builder whose state depends on milestone status.
 */
package com.dorredor.android.sydarex.domain.analytics.model

/**
 * Differs from the close action only in its details dimension text.
 */
val NEW_FUEL_OFFER_POINT_PROGRESS_CHANGE_PREFERENCE_ACTION = AnalyticData(
    eventType = "fbapp:fuelOfferProgress",
    contextData = mapOf("fbapp.event.fuelOfferProgress" to "1", "fbapp.dim.fuelOfferProgress.details" to "Change your preference")
)

val NEW_FUEL_OFFER_POINT_PROGRESS_CLOSE_BUTTON_ACTION = AnalyticData(
    eventType = "fbapp:fuelOfferProgress",
    contextData = mapOf("fbapp.event.fuelOfferProgress" to "1", "fbapp.dim.fuelOfferProgress.details" to "Close")
)

/**
 * Passing true sends "Unlocked" and passing false sends "Locked", both under the same dimension
 * key.
 */
fun getNewFuelDetailsAnalyticState(isMilesStoneReached: Boolean) = AnalyticData(
    eventType = "fbapp:cexpfuel:pointsprogress",
    contextData = if (isMilesStoneReached)
        mapOf("fbapp.dim.cexpFuelOfferPoints" to "Unlocked")
    else
        mapOf("fbapp.dim.cexpFuelOfferPoints" to "Locked")
)
