/*
 * Marks the fuel docket product notification as seen by passing straight through to the
 * state-management repository and returning its Completable as is.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase

import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository
import io.reactivex.Completable
import javax.inject.Inject

class UpdateFuelDocketProductNotificationViewedUseCase @Inject constructor(
    private val stateManagementRepository: StateManagementRepository
) {
    fun execute(): Completable = stateManagementRepository.setHasSeenFuelDocketProductNotification()
}
