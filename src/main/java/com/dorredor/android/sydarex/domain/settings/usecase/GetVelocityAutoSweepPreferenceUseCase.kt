/*
 * Refreshes three pieces of velocity auto sweep data: the enabled flag, the view content and the
 * point details.
 */
package com.dorredor.android.sydarex.domain.settings.usecase

import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Business logic to get velocity auto sweep preference
 *
 */
class GetVelocityAutoSweepPreferenceUseCase @Inject constructor(
    private val velocityRepository: VelocityRepository
) {

    /**
     * Completable.merge subscribes to all three at once, so no order is kept; ignoreElement drops
     * each Single's value, and the first error ends the merged Completable.
     */
    fun execute(): Completable =
        Completable.merge(
            listOf(
                velocityRepository.refreshVelocityAutoSweepEnabled(),
                velocityRepository.refreshVelocityAutoSweepViewContent().ignoreElement(),
                velocityRepository.refreshVelocityPointDetails().ignoreElement()
            )
        )
}
