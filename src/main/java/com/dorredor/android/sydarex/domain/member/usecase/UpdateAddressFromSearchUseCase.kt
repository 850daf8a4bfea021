/*
 * Saves the member's residential address through MemberRepository, taking it either from an
 * address search result or from a manually entered Address.
 */
package com.dorredor.android.sydarex.domain.member.usecase

import com.dorredor.android.sydarex.domain.member.AddressSearchRepository
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.model.Address
import com.dorredor.android.sydarex.domain.member.model.AddressSearchResult
import io.reactivex.Completable
import javax.inject.Inject

class UpdateAddressFromSearchUseCase @Inject constructor(
        private val addressSearchRepository: AddressSearchRepository,
        private val memberRepository: MemberRepository
) {

    /**
     * Fetches the full address details by the result's key, then saves them; the Completable fails
     * if either the lookup or the save fails.
     */
    fun update(searchResult: AddressSearchResult): Completable =
            addressSearchRepository.getAddressDetails(searchResult.key)
                    .flatMapCompletable(memberRepository::saveResidentialAddress)

    fun updateFromManual(address: Address): Completable {
        return memberRepository.saveResidentialAddress(address)
    }
}
