/*
 * Saves the fuel preference, then schedules a delayed offer-category refresh as a side effect. The
 * refresh is subscribed on its own, so the returned Single emits the repository's Boolean
 * unchanged and does not wait for the refresh.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase

import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.offers.usecase.RefreshOfferCategoriesUseCase
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SetFuelPreferenceUseCase @Inject constructor(
        private val preferenceRepository: PreferenceRepository,
        private val refreshOfferCategoriesUseCase: RefreshOfferCategoriesUseCase
) {
    /**
     * doOnSuccess runs only when the save succeeds, so an error from setFuelPreference skips the
     * refresh; delaySubscription starts it 10 seconds later.
     */
    fun execute(isFuelPreferencePoints: Boolean): Single<Boolean> =
            preferenceRepository.setFuelPreference(isFuelPreferencePoints)
                    .doOnSuccess {
                        // Refresh offer categories after a delay once the preference has been saved.
                        refreshOfferCategoriesUseCase.execute()
                                .delaySubscription(10L, TimeUnit.SECONDS)
                                .subscribeIgnoreResult()
                    }
}
