/*
 * Defines the three clicks on the CEXP points offer details: switch to points, maybe later and
 * close. All three share one event type and click counter, and only the
 * fbapp.dim.cexpPointsOfferDetailsCTA.details value tells them apart.
 */
package com.dorredor.android.sydarex.domain.analytics.model

val CEXP_FUEL_ONBOARDING_SWITCH_TO_POINTS_ACTION = AnalyticData(
    eventType = CEXP_FUEL_OFFER_DETAILS_EVENT_TYPE,
    contextData = mapOf(
        "fbapp.event.cexpPointsOfferDetailsClick" to "1",
        "fbapp.dim.cexpPointsOfferDetailsCTA.details" to "Switch to points"
    )
)

val CEXP_FUEL_ONBOARDING_MAYBE_LATER_ACTION = AnalyticData(
    eventType = CEXP_FUEL_OFFER_DETAILS_EVENT_TYPE,
    contextData = mapOf(
        "fbapp.event.cexpPointsOfferDetailsClick" to "1",
        "fbapp.dim.cexpPointsOfferDetailsCTA.details" to "Maybe later"
    )
)

val CEXP_FUEL_ONBOARDING_CLOSE_ACTION = AnalyticData(
    eventType = CEXP_FUEL_OFFER_DETAILS_EVENT_TYPE,
    contextData = mapOf(
        "fbapp.event.cexpPointsOfferDetailsClick" to "1",
        "fbapp.dim.cexpPointsOfferDetailsCTA.details" to "Close"
    )
)
