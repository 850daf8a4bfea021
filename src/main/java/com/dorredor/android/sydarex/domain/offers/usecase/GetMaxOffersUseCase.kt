/*
 * Produces the partner-filtered offers that count as max, ordered so MAX_OFFER entries come before
 * MAX_PERK ones. Ordering uses each offer's first detail's offerType.
 */
package com.dorredor.android.sydarex.domain.offers.usecase

import com.dorredor.android.sydarex.domain.offers.extensions.isMax
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferType

import io.reactivex.Observable

import javax.inject.Inject

class GetMaxOffersUseCase @Inject constructor(
    private val filteredOffersUseCase: GetFilteredOffersUseCase
) {

    /**
     * Same type gives 0, and (MAX_OFFER, MAX_PERK) gives -1; every other pair gives 1. For
     * example, (MAX_PERK, MAX_OFFER) gives 1, which places the perk after the offer.
     */
    private val maxOfferComparator = Comparator<Offer> { a, b ->
        when {
            a.type() == b.type() -> 0
            (a.type() == OfferType.MAX_OFFER && b.type() == OfferType.MAX_PERK) -> -1
            else -> 1
        }
    }

    fun getOffers(): Observable<List<Offer>> {
        return filteredOffersUseCase.getOffers()
            .map { offers ->
                offers.filter { it.isMax }
                    .sortedWith(maxOfferComparator)
            }
    }

    private fun Offer.type(): OfferType {
        return offerDetails.first().offerType
    }
}
