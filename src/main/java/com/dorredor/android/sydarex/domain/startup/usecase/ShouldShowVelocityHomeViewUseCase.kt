/*
 * Returns true when Velocity is linked with auto sweep on and the onboarding already seen, so it
 * never overlaps ShouldShowOnboardingScreenUseCase for the same flags.
 */
package com.dorredor.android.sydarex.domain.startup.usecase

import com.dorredor.android.sydarex.domain.velocity.VelocityRepository

import javax.inject.Inject

class ShouldShowVelocityHomeViewUseCase @Inject constructor(
    private val velocityRepository: VelocityRepository
) {
    fun execute(): Boolean {
        return velocityRepository.run {
            isLinkedToVelocity() && isVelocityAutoSweepEnabled() && hasSeenVelocityOnboarding()
        }
    }
}
