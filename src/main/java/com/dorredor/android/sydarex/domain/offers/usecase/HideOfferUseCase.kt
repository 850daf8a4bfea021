/*
 * Hides an offer through the offer repository and, only once that hide completes, fires the
 * OfferHidden trigger event and then records one analytics action per entry in the offer's
 * details. Because all of this runs in doOnComplete, nothing is triggered or tracked if the hide
 * errors, and nothing happens at all until the returned Completable is subscribed.
 */
package com.dorredor.android.sydarex.domain.offers.usecase

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.getDynamicallyCategorisedOfferHideAnalyticsData
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.forsta.ForstaUseCase
import com.dorredor.android.sydarex.forsta.TriggerEvent

import io.reactivex.Completable

import javax.inject.Inject

class HideOfferUseCase @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val offerRepository: OfferRepository,
    private val forstaUseCase: ForstaUseCase
) {
    fun execute(offer: Offer): Completable =
        offerRepository.hideOffer(offer).doOnComplete {
            forstaUseCase.execute(TriggerEvent.OfferHidden)
            // An offer with an empty offerDetails list still fires the trigger event but tracks no
            // analytics.
            offer.offerDetails.forEach {
                analyticsRepository.trackAction(
                    getDynamicallyCategorisedOfferHideAnalyticsData(
                        it.offerId,
                        it.offerTitle,
                        it.daysRemaining,
                        it.displayCategory
                    )
                )
            }
        }
}
