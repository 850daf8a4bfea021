/*
 * Reads two fuel docket notification flags from the state repository, passing true to each and
 * discarding the values, so callers see only completion or error.
 */
package com.dorredor.android.sydarex.domain.startup.usecase

import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository

import io.reactivex.Completable

import javax.inject.Inject

class ForceRefreshFuelDocketStateUseCase @Inject constructor(
    private val stateManagementRepository: StateManagementRepository
) {
    fun execute(): Completable {
        // concatArray starts the product read only after the splash read completes; if the splash
        // read fails, the product read never runs and the error reaches the subscriber.
        return Completable.concatArray(
            stateManagementRepository.getHasSeenFuelDocketSplashNotification(true)
                .ignoreElement(),
            stateManagementRepository.getHasSeenFuelDocketProductNotification(true)
                .ignoreElement()
        )
    }
}
