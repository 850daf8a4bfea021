/*
 * Refreshes the data behind the settings tab, namely replacement status, card holder count, member
 * details and preferences, as one Completable.
 */
package com.dorredor.android.sydarex.domain.card.usecase

import com.dorredor.android.sydarex.domain.card.CardRepository
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.PreferenceRepository

import io.reactivex.Completable

import javax.inject.Inject

class RefreshSettingsTabUseCase @Inject constructor(
    private val cardRepository: CardRepository,
    private val memberRepository: MemberRepository,
    private val preferenceRepository: PreferenceRepository
) {

    /**
     * All four sources run concurrently. The result completes once all of them complete and errors
     * on the first failure, and the values from the Singles are discarded.
     */
    fun execute(): Completable = Completable.merge(
        listOf(
            cardRepository.refreshCardReplacementStatus().ignoreElement(),
            cardRepository.refreshCardHolders().ignoreElement(),
            memberRepository.fetchMemberDetails().ignoreElement(),
            preferenceRepository.fetchPreferences()
        )
    )
}
