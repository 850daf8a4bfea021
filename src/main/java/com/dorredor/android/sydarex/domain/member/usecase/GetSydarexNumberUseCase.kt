package com.dorredor.android.sydarex.domain.member.usecase

import com.dorredor.android.sydarex.domain.common.removeSpaces
import com.dorredor.android.sydarex.domain.member.MemberRepository
import javax.inject.Inject

open class GetSydarexNumberUseCase @Inject constructor(
        private val memberRepository: MemberRepository
) {

    /**
     * Returns sydarex number without any spaces, or an empty string when there is none.
     */
    open fun getSydarexNumber(): String {
        // A null number from the repository becomes an empty string; spaces are stripped only from
        // a present number.
        return memberRepository.getSydarexNumber()
                ?.removeSpaces()
                ?: ""
    }
}
