/*
 * Counts available offers, excluding those whose first detail uses the FUELTRACKER style template,
 * and emits one count per repository emission. It reads the repository directly, so partner
 * filters are not applied here.
 */
package com.dorredor.android.sydarex.domain.offers.usecase

import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.domain.offers.extensions.isAvailable
import com.dorredor.android.sydarex.domain.offers.model.OfferStyleTemplate

import io.reactivex.Observable

import javax.inject.Inject

class GetNewOfferCountUseCase @Inject constructor(
    private val offerRepository: OfferRepository
) {

    fun execute(): Observable<Int> {
        return offerRepository.getOffers()
            .map { list ->
                list.filter { offer -> offer.isAvailable && offer.offerDetails.firstOrNull()?.styleTemplate != OfferStyleTemplate.FUELTRACKER }.size
            }
    }
}
