/*
 * Returns true only when Velocity is linked, auto sweep is on, the onboarding is unseen and its
 * contents are loaded; evaluation stops at the first false check.
 */
package com.dorredor.android.sydarex.domain.startup.usecase

import com.dorredor.android.sydarex.domain.velocity.VelocityRepository

import javax.inject.Inject

class ShouldShowOnboardingScreenUseCase @Inject constructor(
    private val velocityRepository: VelocityRepository
) {
    fun execute(): Boolean {
        return velocityRepository.run {
            isLinkedToVelocity() && isVelocityAutoSweepEnabled() &&
                !hasSeenVelocityOnboarding() && isVelocityOnboardingContentsLoaded()
        }
    }
}
