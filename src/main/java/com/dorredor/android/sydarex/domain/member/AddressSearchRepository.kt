/*
 * Address lookup in two steps: search reports only completion or failure, matches arrive through
 * getSearchResults, and a match's key is then passed to getAddressDetails.
 */
package com.dorredor.android.sydarex.domain.member

import com.dorredor.android.sydarex.domain.member.model.Address
import com.dorredor.android.sydarex.domain.member.model.AddressSearchResult

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface AddressSearchRepository {

    fun search(address: String): Completable

    fun getSearchResults(): Observable<List<AddressSearchResult>>

    fun clearSearchResults()

    fun getAddressDetails(key: String): Single<Address>
}
