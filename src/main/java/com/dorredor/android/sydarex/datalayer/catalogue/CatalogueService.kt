/*
 * Implements the catalogue repository over three Retrofit clients: one resolves a postcode to a
 * store ID through a fetched region mapping, one looks up the current sale for that store, and one
 * fetches the catalogue list. Store and sale IDs are either built into a catalogue viewer URL or
 * returned as a pair. Fetched catalogues are written to the data store and pushed through a
 * BehaviorSubject, so subscribers of getCatalogues see loading, success and error states. The
 * postcode mapping is fetched once and then reused.
 */
package com.dorredor.android.sydarex.datalayer.catalogue

import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.application.rx.threadSafely
import com.dorredor.android.sydarex.datalayer.catalogue.model.CatalogueResponse
import com.dorredor.android.sydarex.datalayer.catalogue.model.PostcodeRegionMapResponse
import com.dorredor.android.sydarex.datalayer.catalogue.model.SalefinderReponse
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.domain.catalogue.CatalogueRepository
import com.dorredor.android.sydarex.domain.catalogue.model.Catalogue
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.common.model.Resource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import javax.inject.Inject

class CatalogueService @Inject constructor(
        colesRetrofit: Retrofit,
        salefinderRetrofit: Retrofit,
        userRetrofit: Retrofit,
        private val catalogueDataStore: CatalogueDataStore,
        private val config: Configuration
) : CatalogueRepository {

    companion object {
        private const val DEFAULT_COLES_CATALOGUE_URL = "https://www.retailer.example/catalogues-and-specials"
        const val DEFAULT_POSTCODE = "2000"
        const val DEFAULT_STOREID = "8245"
        const val SALEFINDER_STORE_ID = "storeId"
        /**
         * Region codes missing from this map resolve to DEFAULT_STOREID in mapPostcodeToStoreId.
         */
        val REGION_STOREID_MAP = mapOf(
                "c-nsw-met" to "8245",
                "c-nsw-nth" to "8461",
                "c-vic-met" to "8620",
                "c-tas-met" to "9129",
                "c-sa-met" to "8982",
                "c-qld-met" to "8822",
                "c-qld-nth" to "8947",
                "c-wa-met" to "9045",
                "c-wa-pthd" to "9124",
                "c-nt-met" to "9039",
                "c-act-met" to "8253")
        /**
         * The false flag tells callers that no sale-specific URL could be built and the general
         * catalogue page is returned instead.
         */
        val DEFAULT_RESPONSE = Pair(false, DEFAULT_COLES_CATALOGUE_URL)
    }

    /**
     * Stays null until the first mapping fetch succeeds, and is then reused for every later
     * postcode lookup.
     */
    private var postcodeRegionMapResponse: PostcodeRegionMapResponse? = null
    private val catalogueClient: CatalogueClient = userRetrofit.create(CatalogueClient::class.java)
    private val colesClient: ColesClient = colesRetrofit.create(ColesClient::class.java)
    private val salefinderClient: SalefinderClient = salefinderRetrofit.create(SalefinderClient::class.java)
    /**
     * A BehaviorSubject replays its latest Resource to each new subscriber of getCatalogues, so
     * late subscribers still get the current state.
     */
    private var catalogueSubject = BehaviorSubject.create<Resource<List<Catalogue>>>()

    /**
     * Any error in the chain, from either network call or from reading the sale, is replaced by
     * DEFAULT_RESPONSE, so this Single never fails.
     */
    override fun getColesCatalogueUrl(postcode: String?): Single<Pair<Boolean, String>> {
        return getStoreId(postcode ?: DEFAULT_POSTCODE)
                .flatMap { storeId ->
                    salefinderClient.getSale(storeId).cacheAndThreadSafely()
                            .map {
                                // A missing item list or sale ID gives null here, and the URL
                                // builder below turns that into DEFAULT_RESPONSE.
                                val saleId = it.items?.first()?.items?.saleId
                                getColesCatalogueUrl(saleId, storeId)
                            }
                }
                .onErrorReturnItem(DEFAULT_RESPONSE)
    }

    /**
     * Unlike the URL variant, this has no error fallback, so network errors reach the caller.
     */
    override fun getColesStoreAndSaleId(postcode: String?): Single<Pair<String, String>> {
        return getStoreId(postcode ?: DEFAULT_POSTCODE)
                .flatMap { storeId ->
                    salefinderClient.getSale(storeId).cacheAndThreadSafely()
                            .map {
                                val saleId = it.items?.firstOrNull()?.items?.saleId
                                // A missing sale ID becomes an empty string, so the pair's second
                                // value is never null.
                                getStoreAndSaleIdPair(storeId, saleId ?: "")
                            }
                }
    }

    override fun refreshCatalogues(): Completable {
        // The subscription key is sent as a header on every catalogue request.
        return catalogueClient.getCatalogues(mapOf("Ocp-Apim-Subscription-Key" to config.apiSubscriptionKey))
                .doOnSubscribe {
                    // Emits loading while keeping the last held list, or null before any success,
                    // so the UI can keep showing old data during the refresh.
                    catalogueSubject.onNext(Resource.loading(catalogueSubject.value?.value))
                }
                .doOnSuccess {
                    // On success the store is updated first, and then subscribers are sent the
                    // stored list.
                    it?.let { response ->
                        catalogueDataStore.catalogueList = response.catalogues
                        notifyCatalogueSubscribers()
                    }
                }
                .doOnError {
                    // An error keeps the last held list as well, so a failed refresh does not
                    // blank existing data.
                    catalogueSubject.onNext(Resource.error(catalogueSubject.value?.value))
                }
                .ignoreElement()
                .cacheAndThreadSafely()
                .mapErrorToDomainException()
    }

    /**
     * Only the store is emptied; subscribers keep the old list until notifyCatalogueSubscribers
     * runs.
     */
    override fun clearCatalogues() {
        catalogueDataStore.catalogueList = listOf()
    }

    override fun getCatalogues(): Observable<Resource<List<Catalogue>>> {
        return catalogueSubject.threadSafely()
    }

    override fun notifyCatalogueSubscribers() {
        catalogueSubject.onNext(Resource.success(catalogueDataStore.catalogueList))
    }

    fun getColesCatalogueUrl(saleId: String?, storeId: String?) =
            if (saleId != null && storeId != null) {
                Pair(true, "https://embed.salefinder.com.au/coles/sydarex/#view=catalogue&saleId=$saleId&locationId=$storeId")
            } else DEFAULT_RESPONSE

    fun getStoreAndSaleIdPair(storeId: String, saleId: String) = Pair(storeId, saleId)

    private fun getStoreId(postcode: String): Single<String> {
        // Copied to a local value so the null check and the use read the same value.
        val postcodeRegionMapResponse = this.postcodeRegionMapResponse
        return if (postcodeRegionMapResponse == null) {
            colesClient.getPostcodeRegionMap().cacheAndThreadSafely()
                    .map {
                        // The map step caches the response, so later calls take the Single.just
                        // branch without a network call.
                        this.postcodeRegionMapResponse = it
                        mapPostcodeToStoreId(postcode, it)
                    }
        } else {
            Single.just(mapPostcodeToStoreId(postcode, postcodeRegionMapResponse))
        }
    }

    // Unknown postcodes or regions fall back to the default store.
    private fun mapPostcodeToStoreId(postcode: String, postcodeRegionMap: PostcodeRegionMapResponse?): String {
        // The first mapping whose postcode matches wins; with region c-vic-met the result is 8620,
        // and with no match regionCode is null, which also falls back.
        val regionCode = postcodeRegionMap?.Mappings?.PostcodeRegionMapping?.firstOrNull { it.Postcode == postcode }?.RegionCode
        return REGION_STOREID_MAP[regionCode] ?: DEFAULT_STOREID
    }

    interface ColesClient {
        @GET("/content/dam/coles/postcode-to-region-mapping/postcodeRegionMap.json")
        fun getPostcodeRegionMap(): Single<PostcodeRegionMapResponse>
    }

    interface CatalogueClient {
        @GET("digital/flybuysappbff/v1/catalogue")
        fun getCatalogues(@HeaderMap header: Map<String, String>): Single<CatalogueResponse>
    }

    interface SalefinderClient {
        /**
         * The store ID is appended as an extra query parameter, and rowsPerPage=1 asks for a
         * single sale.
         */
        @GET("/index.php/api/sales/retailer/?id=148&apikey=YOUR_SALEFINDER_API_KEY&format=json&offset=0&rowsPerPage=1&sortby=importance,startDateA")
        fun getSale(@Query(SALEFINDER_STORE_ID) storeId: String): Single<SalefinderReponse>
    }

}
