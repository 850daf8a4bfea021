/*
 * Refreshes the fuel onboarding and fuel offer contents together, but only when the configuration
 * enables the fuel offer.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase

import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.fuel.FuelRepository
import com.dorredor.android.sydarex.domain.member.PreferenceRepository

import io.reactivex.Completable

import javax.inject.Inject

class RefreshFuelContentsUseCase @Inject constructor(
    private val fuelRepository: FuelRepository,
    private val preferenceRepository: PreferenceRepository,
    private val config: Configuration
) {

    /**
     * The use case for the fuel carousel domain to refresh its contents
     */
    fun refresh(): Completable {
        return if (config.isFuelOfferEnabled) {
            // merge runs both refreshes and completes once both finish. onErrorComplete turns each
            // failure into completion, so one failed refresh neither stops the other nor reaches
            // the caller.
            Completable.merge(
                listOf(
                    fuelRepository.refreshFuelOnboarding().onErrorComplete(),
                    fuelRepository.refreshFuelOffer().onErrorComplete()
                )
            )
        } else {
            // With the flag off, this completes at once and the repository is never touched.
            Completable.complete()
        }
    }
}
