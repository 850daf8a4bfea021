/*
 * Narrows the filtered offers to available non-boosters and re-sorts them on each emission by end
 * date, soonest first, so expiring offers lead the list.
 */
package com.dorredor.android.sydarex.domain.offers.usecase

import com.dorredor.android.sydarex.domain.offers.extensions.endDate
import com.dorredor.android.sydarex.domain.offers.extensions.isAvailableNonBooster
import com.dorredor.android.sydarex.domain.offers.model.Offer

import io.reactivex.Observable

import javax.inject.Inject

class GetAvailableOffersUseCase @Inject constructor(
    private val filteredOffersUseCase: GetFilteredOffersUseCase
) {
    fun getOffers(): Observable<List<Offer>> {
        return filteredOffersUseCase.getOffers()
            .map { offers ->
                offers.filter { it.isAvailableNonBooster }
                    .sortedBy { it.endDate() }
            }
    }
}
