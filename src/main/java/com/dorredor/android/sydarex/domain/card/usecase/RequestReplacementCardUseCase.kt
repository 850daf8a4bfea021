/*
 * Passes a replacement card request straight to the card repository and returns its Completable
 * unchanged, so any errors come from there.
 */
package com.dorredor.android.sydarex.domain.card.usecase

import com.dorredor.android.sydarex.domain.card.CardRepository

import io.reactivex.Completable

import javax.inject.Inject

class RequestReplacementCardUseCase @Inject constructor(
    private val cardRepository: CardRepository
) {
    fun execute(): Completable = cardRepository.requestReplacementCard()
}
