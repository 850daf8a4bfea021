/*
 * Merges card details and member data into one untyped stream. Items arrive interleaved in
 * whatever order the sources emit, so subscribers must tell them apart by type.
 */
package com.dorredor.android.sydarex.domain.home.usecase

import com.dorredor.android.sydarex.domain.card.CardRepository
import com.dorredor.android.sydarex.domain.member.MemberRepository
import io.reactivex.Observable
import javax.inject.Inject

class GetStandardMemberUseCase
@Inject constructor(
    private val cardRepository: CardRepository,
    private val memberRepository: MemberRepository
) {
    fun execute(): Observable<Any> = Observable.merge(
        cardRepository.cardDetails,
        memberRepository.getMember()
    )
}
