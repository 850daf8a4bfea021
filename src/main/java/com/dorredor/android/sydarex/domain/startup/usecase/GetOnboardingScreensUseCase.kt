/*
 * Builds the list of onboarding screens for startup from repository flags; it holds at most one
 * entry, Velocity, so an empty list means nothing to show.
 */
package com.dorredor.android.sydarex.domain.startup.usecase

import com.dorredor.android.sydarex.domain.velocity.VelocityRepository

import javax.inject.Inject

class GetOnboardingScreensUseCase @Inject constructor(
    private val velocityRepository: VelocityRepository
) {
    fun execute(isDeeplink: Boolean): List<OnboardingScreen> {
        val list = mutableListOf<OnboardingScreen>()

        // Same four checks as ShouldShowOnboardingScreenUseCase, and a deeplink launch always
        // suppresses the screen.
        if (velocityRepository.isLinkedToVelocity() && velocityRepository.isVelocityAutoSweepEnabled()
            && !velocityRepository.hasSeenVelocityOnboarding() && velocityRepository.isVelocityOnboardingContentsLoaded()
            && !isDeeplink) {
            list.add(OnboardingScreen.Velocity)
        }

        return list
    }
}
