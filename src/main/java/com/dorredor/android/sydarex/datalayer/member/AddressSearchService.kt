/*
 * Address lookup backed by two HTTP endpoints, a free-text search and a retrieve-by-key. A search
 * pushes its mapped result list into a BehaviorSubject that getSearchResults exposes, so results
 * arrive through that stream while the returned Completable only reports completion or failure.
 * getAddressDetails instead hands its mapped Address straight back to the caller.
 * clearSearchResults resets the shared subject to an empty list. Errors in both calls are mapped
 * to domain exceptions and logged with the search term or key.
 */
package com.dorredor.android.sydarex.datalayer.member

import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.application.rx.threadSafely
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.datalayer.member.mapper.mapAddressRetrieveToDomain
import com.dorredor.android.sydarex.datalayer.member.mapper.mapAddressSearchToDomain
import com.dorredor.android.sydarex.datalayer.member.model.AddressRetrieveDto
import com.dorredor.android.sydarex.datalayer.member.model.AddressSearchDto
import com.dorredor.android.sydarex.domain.member.AddressSearchRepository
import com.dorredor.android.sydarex.domain.member.model.Address
import com.dorredor.android.sydarex.domain.member.model.AddressSearchResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import timber.log.Timber

internal class AddressSearchService(apigeeRetrofit: Retrofit) : AddressSearchRepository {

    private val apigeeClient = apigeeRetrofit.create(SearchClient::class.java)

    /**
     * Starts with an empty list so a new subscriber gets a value at once; it holds only the latest
     * list, so each successful search replaces the previous results.
     */
    private var searchSubject: BehaviorSubject<List<AddressSearchResult>> = BehaviorSubject.createDefault(emptyList())

    override fun getSearchResults(): Observable<List<AddressSearchResult>> =
        searchSubject.threadSafely()

    override fun search(address: String): Completable =
        searchAddress(address)

    /**
     * The subject is updated in doOnSuccess before the value is discarded, so a failed search
     * leaves the previous results in place.
     */
    private fun searchAddress(address: String): Completable =
        apigeeClient.searchAddress(address)
            .cacheAndThreadSafely()
            .doOnSuccess { searchSubject.onNext(mapAddressSearchToDomain(it)) }
            .mapErrorToDomainException()
            .doOnError { Timber.e(it, "Failed for search term: $address") }
            .ignoreElement()

    /**
     * Unlike search, this returns the Address to the caller and never touches searchSubject.
     */
    override fun getAddressDetails(key: String): Single<Address> =
        apigeeClient.getAddressDetails(key)
            .cacheAndThreadSafely()
            .map { mapAddressRetrieveToDomain(it) }
            .mapErrorToDomainException()
            .doOnError { Timber.e(it, "Address retrieval failed for record: $key") }

    override fun clearSearchResults() {
        // Observables returned by earlier getSearchResults calls get the empty list and
        // keep receiving later results.
        searchSubject.onNext(emptyList())
    }

    private interface SearchClient {

        @GET("/ms-address-completion/v1/address-completion/search")
        fun searchAddress(
            @Query(QUERY_ADDRESS) address: String,
            @Query(QUERY_RESULT_LIMIT) resultLimit: String = DEFAULT_RESULT_LIMIT,
        ): Single<List<AddressSearchDto>>

        @GET("/ms-address-completion/v1/address-completion/retrieve/{address_key}")
        fun getAddressDetails(@Path("address_key") addressKey: String): Single<AddressRetrieveDto>
    }

    private companion object {
        private const val QUERY_ADDRESS = "address"
        private const val QUERY_RESULT_LIMIT = "limit"

        /**
         * Sent as a query string value, hence a String rather than an Int.
         */
        private const val DEFAULT_RESULT_LIMIT = "10"
    }
}
