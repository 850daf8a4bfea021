/*
 * Merges card details with velocity point details and auto-sweep content into one untyped stream.
 * Subscribers receive items from all three sources interleaved and must check each item's type.
 */
package com.dorredor.android.sydarex.domain.home.usecase

import com.dorredor.android.sydarex.domain.card.CardRepository
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import io.reactivex.Observable
import javax.inject.Inject

class GetVelocityMemberUseCase
@Inject constructor(
    private val cardRepository: CardRepository,
    private val velocityRepository: VelocityRepository
) {
    fun execute(): Observable<Any> = Observable.merge(
        cardRepository.cardDetails,
        velocityRepository.velocityPointDetails,
        velocityRepository.velocityAutoSweepViewContent
    )
}
