/*
 * Builds the fuel onboarding and fuel offer events and picks their context values from boolean
 * flags. Onboarding events use the onboarding base type. Tile and details events use the fuel
 * offer base, and details adds a ":details" segment.
 */
package com.dorredor.android.sydarex.domain.analytics.model

val FUEL_ONBOARDING_STATE = AnalyticData(eventType = FUEL_ONBOARDING_BASE_EVENT_TYPE)

val FUEL_ONBOARDING_MAYBE_LATER_ACTION = AnalyticData(eventType = FUEL_ONBOARDING_BASE_EVENT_TYPE, mapOf("fbapp.event.offerMaybeLater" to "1"))

fun getFuelOnboardingConfirmAnalyticAction(isFuelPreferenceEightPoints: Boolean): AnalyticData {
    // True gives fuelOfferType "Bonus points" and false gives "Cents off", and
    // getFuelOnboardingTileViewAnalyticState maps its flag to the same two values.
    val contextData = if (isFuelPreferenceEightPoints) mapOf("fbapp.dim.fuelOfferType" to "Bonus points") else mapOf("fbapp.dim.fuelOfferType" to "Cents off")
    return AnalyticData(
        eventType = FUEL_ONBOARDING_BASE_EVENT_TYPE,
        contextData = contextData
    )
}

// The older fuel carousel and fuel offer details screens.
val FUEL_ONBOARDING_TILE_ACTION = AnalyticData(eventType = FUEL_ONBOARDING_BASE_EVENT_TYPE, mapOf("fbapp.event.fuelOnboardingTileClick" to "1"))

val FUEL_OFFER_TILE_ACTION = AnalyticData(eventType = FUEL_OFFER_BASE_EVENT_TYPE, mapOf("fbapp.event.fuelOfferTileClick" to "1"))

fun getFuelOnboardingTileViewAnalyticState(isFuelPreferenceEightPoints: Boolean) = AnalyticData(
    eventType = FUEL_ONBOARDING_BASE_EVENT_TYPE,
    contextData = mapOf("fbapp.dim.fuelOfferType" to if (isFuelPreferenceEightPoints) "Bonus points" else "Cents off")
)

fun getFuelOfferTileViewAnalyticState(isMileStoneReached: Boolean) = AnalyticData(
    eventType = FUEL_OFFER_BASE_EVENT_TYPE,
    contextData = mapOf("fbapp.dim.fuelOfferTile" to if (isMileStoneReached) "Unlocked" else "Locked")
)

/**
 * This uses the same Unlocked/Locked mapping as the tile view, but under the
 * fbapp.dim.fuelOfferPoints key, so true yields event type fbapp:fuel:offer:details with
 * "Unlocked".
 */
fun getFuelDetailsAnalyticState(isMileStoneReached: Boolean) = AnalyticData(
    eventType = "$FUEL_OFFER_BASE_EVENT_TYPE:details",
    contextData = mapOf("fbapp.dim.fuelOfferPoints" to if (isMileStoneReached) "Unlocked" else "Locked")
)
