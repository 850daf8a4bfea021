/*
 * Emits the fuel docket content for one offer, emitting again whenever the offer list or the fuel
 * preference changes. Offers are narrowed to the matching details, while the preference stream is
 * seeded with the stored value so the combination can emit before any preference update. Each pair
 * is wrapped together with the preference error flag as read at that moment, and an empty
 * NullableValue is emitted when no offer carries the id.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase

import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.domain.common.model.NullableValue
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.presentation.fuel.model.FuelDocketContentWrapper
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class GetFuelDocketDetailsUseCase @Inject constructor(
    private val offerRepository: OfferRepository,
    private val preferenceRepository: PreferenceRepository
) {

    fun execute(offerId: String): Observable<NullableValue<FuelDocketContentWrapper>> {
        // Picks the first offer holding a details entry with this offerId, then the first such
        // entry inside it, or null if none match.
        val filterOffersObservable: (List<Offer>) -> NullableValue<OfferDetails> = { offers ->
            NullableValue(offers.find { offer -> offer.offerDetails.any { it.offerId == offerId } }?.offerDetails?.find { it.offerId == offerId })
        }

        // Combines the latest offer details and preferences, providing the most up-to-date state
        return Observable.combineLatest(
            offerRepository.getOffers().map { filterOffersObservable.invoke(it) },
            preferenceRepository.listenForFuelPreferenceUpdates().startWith(preferenceRepository.isFuelPreferenceEightPoints()),
            BiFunction<NullableValue<OfferDetails>, Boolean, Pair<NullableValue<OfferDetails>, Boolean>> { t1, t2 -> Pair(t1, t2) }
        )
            .map { (offerDetails, preferenceEightPoints) ->
                NullableValue(offerDetails.value?.let { FuelDocketContentWrapper(offerDetails = it,
                    isFuelPreferencePoints = preferenceEightPoints,
                    isPreferenceError = preferenceRepository.isPreferenceError()
                )
                })
            }
    }
}
