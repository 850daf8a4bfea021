/*
 * Saves a member's postal address, either from a ready Address or from an address search result
 * that is resolved first.
 */
package com.dorredor.android.sydarex.domain.card.usecase

import com.dorredor.android.sydarex.domain.member.AddressSearchRepository
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.model.Address
import com.dorredor.android.sydarex.domain.member.model.AddressSearchResult

import io.reactivex.Completable

import javax.inject.Inject

class UpdatePostalAddressUseCase @Inject constructor(
    private val addressSearchRepository: AddressSearchRepository,
    private val memberRepository: MemberRepository
) {
    /**
     * The steps run in order: the search result's key fetches the full address details, then those
     * details are saved. If the lookup errors, the save never runs.
     */
    fun execute(searchResult: AddressSearchResult): Completable = addressSearchRepository.getAddressDetails(searchResult.key)
        .flatMapCompletable(memberRepository::savePostalAddress)

    fun execute(address: Address): Completable = memberRepository.savePostalAddress(address)
}
