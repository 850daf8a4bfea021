/*
 * Builds one Completable that refreshes offer categories, offers and surveys together, adding a
 * preferences fetch when the refresh is forced.
 */
package com.dorredor.android.sydarex.domain.offers.usecase

import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.domain.surveys.usecase.RefreshSurveysUseCase

import io.reactivex.Completable

import javax.inject.Inject

class RefreshOfferCategoriesUseCase @Inject constructor(
    private val preferenceRepository: PreferenceRepository,
    private val offerRepository: OfferRepository,
    private val refreshSurveysUseCase: RefreshSurveysUseCase
) {
    fun execute(isForceRefresh: Boolean = false): Completable {
        val refreshItemsList = mutableListOf(
            offerRepository.refreshOfferCategories(),
            offerRepository.refreshOffers(),
            refreshSurveysUseCase.refresh(isForceRefresh)
        )

        // A forced refresh also fetches the member's preferences first
        if (isForceRefresh) {
            refreshItemsList.add(index = 0, element = preferenceRepository.fetchPreferences())
        }

        // Completable.merge subscribes to each source in list order and completes only after all
        // of them complete; an error from any one fails the merged result.
        return Completable.merge(refreshItemsList)
    }
}
