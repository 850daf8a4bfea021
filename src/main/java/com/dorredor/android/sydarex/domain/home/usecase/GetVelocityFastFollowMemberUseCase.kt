/*
 * Merges the velocity repository's connect details and pagination content into one untyped stream,
 * emitting items from either source as they arrive.
 */
package com.dorredor.android.sydarex.domain.home.usecase

import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import io.reactivex.Observable
import javax.inject.Inject

class GetVelocityFastFollowMemberUseCase
@Inject constructor(
    private val velocityRepository: VelocityRepository
) {
    fun execute(): Observable<Any> = Observable.merge(
        velocityRepository.velocityIsConnectDetails,
        velocityRepository.velocityPaginationContent
    )
}
