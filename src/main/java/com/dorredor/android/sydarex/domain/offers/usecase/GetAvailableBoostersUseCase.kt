/*
 * Narrows the filtered offers to available boosters and orders them: active ones first by soonest
 * end date, then inactive ones by earliest start date.
 */
package com.dorredor.android.sydarex.domain.offers.usecase

import com.dorredor.android.sydarex.domain.offers.extensions.endDate
import com.dorredor.android.sydarex.domain.offers.extensions.isAvailableBooster
import com.dorredor.android.sydarex.domain.offers.extensions.startDate
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferType

import io.reactivex.Observable

import javax.inject.Inject

class GetAvailableBoostersUseCase @Inject constructor(
    private val filteredOffersUseCase: GetFilteredOffersUseCase
) {
    fun getOffers(): Observable<List<Offer>> {
        return filteredOffersUseCase.getOffers()
            .map { offers ->
                offers.filter { it.isAvailableBooster }
                    .sortedWith() { offer, otherOffer ->
                        when {
                            offer.isActive() && otherOffer.isActive() -> offer.endDate()
                                .compareTo(otherOffer.endDate())
                            !offer.isActive() && !otherOffer.isActive() -> offer.startDate()
                                .compareTo(otherOffer.startDate())
                            offer.isActive() && !otherOffer.isActive() -> -1
                            else -> 1
                        }
                    }
            }
    }

    /**
     * An offer is active when its first offerDetails entry is AVAILABLEBOOSTER or DOCKETDEAL; an
     * offer with empty offerDetails throws here.
     */
    private fun Offer.isActive() = offerDetails.first().offerType == OfferType.AVAILABLEBOOSTER
            || offerDetails.first().offerType == OfferType.DOCKETDEAL
}
