/*
 * Builds the game offer claim event, counting one claim and recording the given offer id.
 */
package com.dorredor.android.sydarex.domain.analytics.model

fun getClaimGameOffersAnalyticsData(
        offerId: String
) = AnalyticData(
        eventType = "$GAME_CLAIMED_OFFER",
        contextData = mapOf(
                "fbapp.event.gameClaimOffer" to "1",
                "fbapp.dim.gameClaimOfferId" to offerId
        )
)
