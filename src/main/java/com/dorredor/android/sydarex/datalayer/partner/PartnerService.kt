/*
 * Implements the partner repository by fetching the filter catalogue from the api/partner endpoint
 * and keeping the user's deselected filters locally through PartnerDataStore. The remote path maps
 * responses to domain filters and converts errors to domain exceptions. The local filter set is
 * read and written synchronously.
 */
package com.dorredor.android.sydarex.datalayer.partner

import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.datalayer.partner.mapper.mapPartnerFilterToDomain
import com.dorredor.android.sydarex.datalayer.partner.model.FilterResponse
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.domain.partner.PartnerRepository
import com.dorredor.android.sydarex.domain.partner.model.Filter
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.GET

class PartnerService @Inject constructor(
    retrofit: Retrofit,
    private val offerRepository: OfferRepository,
    private val partnerDataStore: PartnerDataStore
) : PartnerRepository {

    private val client = retrofit.create(PartnerClient::class.java)

    override fun getFilters(): Single<List<Filter>> =
        client.getFilters()
            .map(::mapPartnerFilterToDomain)
            .cacheAndThreadSafely()
            .mapErrorToDomainException()

    override fun getUnselectedFilters() = partnerDataStore.unselectedFilters
    override fun setUnselectedFilters(filters: List<Filter>) {
        partnerDataStore.unselectedFilters = filters
        // The offer repository's subscribers are notified after the write, so they see the new
        // selection; clearUnselectedFilters writes without this notification.
        offerRepository.notifyOfferSubscribers()
    }

    /**
     * An empty stored list, or no stored value at all, means all filters are selected.
     */
    override fun isAllFiltersSelected() = partnerDataStore.unselectedFilters.isEmpty()
    override fun clearUnselectedFilters() {
        // This stores an empty JSON list rather than removing the key; both read back as empty.
        partnerDataStore.unselectedFilters = emptyList()
    }

    interface PartnerClient {
        @GET("api/partner")
        fun getFilters(): Single<List<FilterResponse>>
    }
}
