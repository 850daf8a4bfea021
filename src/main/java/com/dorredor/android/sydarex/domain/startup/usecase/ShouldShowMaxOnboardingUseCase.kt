/*
 * Returns true only for a Max subscriber who, according to the preference repository, has not yet
 * seen the Max onboarding.
 */
package com.dorredor.android.sydarex.domain.startup.usecase

import com.dorredor.android.sydarex.domain.card.CardRepository
import com.dorredor.android.sydarex.domain.member.PreferenceRepository

import javax.inject.Inject

class ShouldShowMaxOnboardingUseCase @Inject constructor(
    private val cardRepository: CardRepository,
    private val preferenceRepository: PreferenceRepository
) {
    fun shouldShow(): Boolean {
        return cardRepository.isSubscribedToSydarexMax && !preferenceRepository.hasSeenMaxOnboarding()
    }
}
