/*
 * Picks the offer stream for an OfferGroup by delegating to other offer use cases. Some groups
 * take a delegate's list unchanged. Others narrow the list with offer extension predicates. Each
 * call returns a separate stream built from the delegate's output.
 */
package com.dorredor.android.sydarex.domain.offers.usecase

import com.dorredor.android.sydarex.domain.offers.extensions.isActivatedNonMax
import com.dorredor.android.sydarex.domain.offers.extensions.isChoose
import com.dorredor.android.sydarex.domain.offers.extensions.isDisabled
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferGroup

import io.reactivex.Observable

import javax.inject.Inject

class GetGroupedOffersUseCase @Inject constructor(
    private val availableBoostersUseCase: GetAvailableBoostersUseCase,
    private val availableOffersUseCase: GetAvailableOffersUseCase,
    private val maxOffersUseCase: GetMaxOffersUseCase,
    private val filteredOffersUseCase: GetFilteredOffersUseCase
) {
    fun getOffers(group: OfferGroup): Observable<List<Offer>> {
        return when (group) {
            OfferGroup.BOOSTERS -> availableBoostersUseCase.getOffers()
            // AVAILABLE and CHOOSE split the same available list on isChoose, so each available
            // offer appears in exactly one of the two groups.
            OfferGroup.AVAILABLE -> availableOffersUseCase.getOffers().map { offer ->
                offer.filterNot { it.isChoose }
            }

            OfferGroup.CHOOSE -> availableOffersUseCase.getOffers().map { offer ->
                offer.filter { it.isChoose }
            }

            // Boosters and max offers are passed through as their own use cases already filter
            // them and, for max, sort them.
            OfferGroup.SYDAREX_MAX -> maxOffersUseCase.getOffers()

            // ACTIVATED and HOME share one branch and always produce identical lists:
            // partner-filtered offers that are activated but not max.
            OfferGroup.ACTIVATED,
            OfferGroup.HOME -> filteredOffersUseCase.getOffers().map { offer ->
                offer.filter { it.isActivatedNonMax }
            }

            // Disabled offers go to MAYBE_LATER after partner filtering.
            OfferGroup.MAYBE_LATER -> filteredOffersUseCase.getOffers().map { offer ->
                offer.filter { it.isDisabled }
            }
        }
    }
}
