/*
 * Declares the offer data contract, mixing reactive Observable streams of offers and categories, a
 * Single for activation, Completable refresh and hide operations, and a few synchronous lookups.
 */
package com.dorredor.android.sydarex.domain.offers

import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.datalayer.offers.model.ActivateOfferResponse
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferCategory

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface OfferRepository {
    fun getOffers(): Observable<List<Offer>>
    /**
     * Synchronous and nullable, unlike the Observable-based getters around it.
     */
    fun getOfferForOfferId(offerId: String): Offer?
    fun getAllAvailableOffers(): Observable<List<Offer>>
    fun getAllAvailableOffersNonFutureBoosters(): Observable<List<Offer>>
    fun getAllActivatedOffers(): Observable<List<Offer>>
    fun getNonFutureBoosters(): Observable<List<Offer>>
    fun activateOffer(offerDetails: OfferDetails): Single<ActivateOfferResponse>
    /**
     * A Completable carries no data, so refreshed offers can only be read back through the
     * Observable getters.
     */
    fun refreshOffers(): Completable
    fun refreshOfferCategories(): Completable
    fun notifyOfferSubscribers()
    fun hideOffer(offer: Offer): Completable
    fun getOfferCategories(): Observable<List<OfferCategory>>
    fun clearOffers()
    fun isFuelDocketAvailable(): Boolean
}
