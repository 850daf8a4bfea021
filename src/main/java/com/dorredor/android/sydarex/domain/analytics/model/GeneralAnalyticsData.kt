/*
 * Builds the onboarding next-page and got-it close events, and each call returns a new object
 * whose single counter key is "1".
 */
package com.dorredor.android.sydarex.domain.analytics.model

fun getOnboardingNextPageAnalytics() = AnalyticData(
        eventType = "fbapp:DFD onboarding Paging Next Click",
        contextData = mapOf(
                "fbapp.event.dfdOnboardingSplashNext" to "1"
        )
)

fun getOnboardingCloseAnalytics() = AnalyticData(
        eventType = "fbapp:DFD Offer Onboarding Great Got It Click",
        contextData = mapOf(
                "fbapp.event.dfdOfferGotIt" to "1"
        )
)
