/*
 * Defines analytics events for the digital fuel docket onboarding. Three fixed values cover the
 * splash actions: next arrow, skip and go to fuel offers. Three builders cover info tile actions
 * and take a title. Each AnalyticData pairs an event name with a map of keys, and event flag keys
 * carry "1".
 */
package com.dorredor.android.sydarex.domain.analytics.model

val DFD_ONBOARDING_NEXT_ARROW = AnalyticData("fbapp:Fuel dockets are now digital Click", mapOf("fbapp.event.dfdOnboardingSplashNext_Arrow" to "1"))

val DFD_ONBOARDING_SKIP = AnalyticData("fbapp:Fuel dockets are now digital Skip", mapOf("fbapp.event.dfdOnboardingSplashNext_Skip" to "1"))

val DFD_ONBOARDING_GO_TO_FUEL_OFFER = AnalyticData("fbapp:Fuel dockets are now digital Go to fuel offers Click", mapOf("fbapp.event.dfdOnboardingSplashNext_GoToFuelOffers" to "1"))

/**
 * The three tile builders put the same four entries in their maps and differ only in event name.
 * The given title fills the onboardingTitle dimension, so a change to the shared entries has to be
 * repeated in all three.
 */
fun getDfdInfoTileLearnMoreClickData(title: String): AnalyticData = AnalyticData(
    "fbapp:onboarding:DFD info  learn more Click",
    mapOf(
        "fbapp.dim.onboardingTitle" to title,
        "fbapp.dim.offerCategory" to "My fuel offers",
        "fbapp.dim.offerSection" to "Offers",
        "fbapp.event.offerNonActivated" to "1"
    )
)

fun getDfdInfoTileClickData(title: String): AnalyticData = AnalyticData(
    "fbapp:onboarding:DFD info tile Click",
    mapOf(
        "fbapp.dim.onboardingTitle" to title,
        "fbapp.dim.offerCategory" to "My fuel offers",
        "fbapp.dim.offerSection" to "Offers",
        "fbapp.event.offerNonActivated" to "1"
    )
)

fun getDfdInfoTileDismissClickData(title: String): AnalyticData = AnalyticData(
    "fbapp:onboarding:DFD info  dismiss Click",
    mapOf(
        "fbapp.dim.onboardingTitle" to title,
        "fbapp.dim.offerCategory" to "My fuel offers",
        "fbapp.dim.offerSection" to "Offers",
        "fbapp.event.offerNonActivated" to "1"
    )
)
