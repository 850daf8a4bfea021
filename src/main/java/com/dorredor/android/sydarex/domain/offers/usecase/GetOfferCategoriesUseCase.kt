/*
 * Exposes offer categories from the repository, either as the full list or as a single category
 * that refreshes when the fuel preference changes.
 */
package com.dorredor.android.sydarex.domain.offers.usecase

import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.domain.offers.model.OfferCategory

import io.reactivex.Observable

import javax.inject.Inject

class GetOfferCategoriesUseCase @Inject constructor(
    private val offerRepository: OfferRepository,
    private val preferenceRepository: PreferenceRepository
) {

    fun getOfferCategories(): Observable<List<OfferCategory>> {
        return offerRepository.getOfferCategories()
    }

    fun getOfferCategory(offerCategory: OfferCategory): Observable<OfferCategory> {
        // combineLatest emits only after both sources have emitted once. Every later emission from
        // either source re-runs the lookup against the latest categories.
        return Observable.combineLatest(
            offerRepository.getOfferCategories(),
            preferenceRepository.listenForFuelPreferenceUpdates()
                .map { 
                    true // Simply kick off the combineLatest function to rebuild
                }
                .startWith(
                    preferenceRepository.isFuelPreferenceEightPoints()
                )
        ) { offerCategories, _ -> offerCategories.first { it.displayName == offerCategory.displayName } }
    }
}
