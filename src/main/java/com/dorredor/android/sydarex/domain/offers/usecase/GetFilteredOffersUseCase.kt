/*
 * Removes offers from the repository's offer stream when their partner is among the unselected
 * filters. For each emitted list, the unselected filters' licensee numbers become a set of
 * strings, and offers whose first detail's partnerCode is in that set are dropped.
 */
package com.dorredor.android.sydarex.domain.offers.usecase

import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.partner.PartnerRepository

import io.reactivex.Observable

import javax.inject.Inject

class GetFilteredOffersUseCase @Inject constructor(
    private val offerRepository: OfferRepository,
    private val partnerRepository: PartnerRepository
) {
    fun getOffers(): Observable<List<Offer>> {
        val offersObservable = offerRepository.getOffers()

        return offersObservable
            .map { offers ->
                val unselectedCodes = partnerRepository.getUnselectedFilters().flatMap { it.licenseeNumbers }.map { number -> number.toString() }.toSet()
                offers.filter { offer ->
                    unselectedCodes.contains(offer.offerDetails.first().partnerCode)
                        .not()
                }
            }
    }
}
