/*
 * Records that the fuel docket splash notification was seen, but only when digital fuel dockets
 * are enabled. With the feature off it completes at once without writing state, so callers get a
 * Completable either way.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase

import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository

import io.reactivex.Completable

import javax.inject.Inject

class SetFuelDocketSplashAsSeenUseCase @Inject constructor(
    private val stateManagementRepository: StateManagementRepository,
    private val configuration: Configuration
) {
    fun execute(): Completable =
        if (configuration.isDigitalFuelDocketsEnabled) {
            stateManagementRepository.setHasSeenFuelDocketSplashNotification()
        } else {
            Completable.complete()
        }
}
