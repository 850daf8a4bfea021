/*
 * Keeps the member's offers in two in-memory views, a flat list and a list of categories, and
 * publishes both through behavior subjects. The refresh methods fetch a sign-on token and the
 * offers response together, map the result into domain objects, store it in the data stores and
 * push it to subscribers. Hide and activate calls send a request and, on success, rewrite both
 * stored views locally instead of refetching, then notify. Callers read through getOffers and
 * getOfferCategories, which emit only after a refresh or a local change has called
 * notifyOfferSubscribers.
 */
package com.dorredor.android.sydarex.datalayer.offers

import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.application.rx.threadSafely
import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.datalayer.common.ConfigurationDataStore
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.datalayer.offers.mapper.mapOffersResponseToCategorisedOffers
import com.dorredor.android.sydarex.datalayer.offers.mapper.mapOffersResponseToDomain
import com.dorredor.android.sydarex.datalayer.offers.model.ActivateOfferRequest
import com.dorredor.android.sydarex.datalayer.offers.model.ActivateOfferResponse
import com.dorredor.android.sydarex.datalayer.offers.model.GetOffersResponse
import com.dorredor.android.sydarex.datalayer.offers.model.HideOfferRequest
import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.exception.ServerError
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.domain.offers.extensions.isActivatedNonMax
import com.dorredor.android.sydarex.domain.offers.extensions.isAvailableBooster
import com.dorredor.android.sydarex.domain.offers.extensions.isAvailableNonBooster
import com.dorredor.android.sydarex.domain.offers.extensions.isFutureBooster
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferCategory
import com.dorredor.android.sydarex.domain.offers.model.OfferStatus
import com.dorredor.android.sydarex.domain.offers.model.OfferType

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Implements OfferRepository on top of a network client built from the given Retrofit instance and
 * two data stores that hold the current offers and categories.
 */
class OfferService(
    userRetrofit: Retrofit,
    private val offerDataStore: OfferDataStore,
    private val offerCategoryDataStore: OfferCategoryDataStore,
    private val ssoRepository: SingleSignOnRepository,
    private val config: Configuration,
    private val configurationDataStore: ConfigurationDataStore
) : OfferRepository {

    /**
     * Retrofit generates this client from the private OfferClient interface below.
     */
    private val offerClient: OfferClient = userRetrofit.create(OfferClient::class.java)
    /**
     * Declared var because clearOffers swaps in a fresh subject; a subject with no emission yet
     * gives getOfferForOfferId a null value.
     */
    private var offerSubject: BehaviorSubject<List<Offer>> = BehaviorSubject.create()
    private var offerCategorySubject: BehaviorSubject<List<OfferCategory>> = BehaviorSubject.create()
    /**
     * Set only by refreshOffers and reset by clearOffers; hiding and activating offers leave it as
     * it is.
     */
    private var isFuelDocketAvailable = false

    /**
     * Zip subscribes to the token and to the offers request and combines them only when both
     * succeed, so an error from either fails the Completable after mapErrorToDomainException. The
     * mapped list is dropped by ignoreElement because results reach callers only through the
     * stores and subjects.
     */
    override fun refreshOffers(): Completable {
        return Single.zip(
            ssoRepository.fetchSSOToken().cacheAndThreadSafely(),
            offerClient.getOffers()
                .cacheAndThreadSafely()
                .map { offerResponse ->
                    if (!config.isDigitalFuelDocketsEnabled) {
                        // With the feature off, raw offers whose style template is "FUELDOCKET"
                        // are dropped before mapping; a raw offer with a null offer is kept, since
                        // null differs from that string, and a null customerOffers stays null.
                        GetOffersResponse(
                            customerOffers = offerResponse.customerOffers?.filter(
                                predicate = { rawOffer -> rawOffer.offer?.styleTemplate != "FUELDOCKET" }
                            )
                        )
                    } else {
                        GetOffersResponse(customerOffers = offerResponse.customerOffers)
                    }
                },
            { ssoToken, offerResponse ->
                isFuelDocketAvailable = false
                // The flag is cleared first so that a refresh with no fuel docket offers turns it
                // off; for example, two mapped offers of types FUELDOCKET and some other type set
                // it back to true.
                mapOffersResponseToDomain(offerResponse, ssoToken)
                    .also {
                        offerDataStore.offerList = it
                        it.forEach { offer ->
                            if (offer.offerType == OfferType.FUELDOCKET) {
                                isFuelDocketAvailable = true
                            }
                        }
                        // This also re-emits the stored category list, so category subscribers get
                        // the current categories again even though this refresh changed only the
                        // flat list.
                        notifyOfferSubscribers()
                    }
            }
        )
            .cacheAndThreadSafely()
            .ignoreElement()
            .mapErrorToDomainException()
    }

    /**
     * Sends the same token and filtered offers request as refreshOffers but builds the categorised
     * view, leaving the flat offer list and the fuel docket flag untouched.
     */
    override fun refreshOfferCategories(): Completable {
        return Single.zip(
            ssoRepository.fetchSSOToken().cacheAndThreadSafely(),
            offerClient.getOffers()
                .cacheAndThreadSafely()
                .map { offerResponse ->
                    if (!config.isDigitalFuelDocketsEnabled) {
                        GetOffersResponse(
                            customerOffers = offerResponse.customerOffers?.filter(
                                predicate = { rawOffer -> rawOffer.offer?.styleTemplate != "FUELDOCKET" }
                            )
                        )
                    } else {
                        GetOffersResponse(customerOffers = offerResponse.customerOffers)
                    }
                },
            { ssoToken, offerResponse ->
                mapOffersResponseToCategorisedOffers(
                    offerResponse,
                    ssoToken,
                    configurationDataStore.isDigitalFuelDocketsEnabled
                ).also {
                    // The mapper receives the flag from configurationDataStore, while the filter
                    // above reads it from config.
                    offerCategoryDataStore.offerCategoryList = it
                    notifyOfferSubscribers()
                }
            }
        )
            .cacheAndThreadSafely()
            .ignoreElement()
            .mapErrorToDomainException()
    }

    /**
     * Late subscribers get the last list pushed by notifyOfferSubscribers, and nothing is emitted
     * before the first push.
     */
    override fun getOffers(): Observable<List<Offer>> {
        return offerSubject.threadSafely()
    }

    override fun getOfferCategories(): Observable<List<OfferCategory>> {
        return offerCategorySubject.threadSafely()
    }

    /**
     * Observables obtained before this call stay on the replaced subjects and receive no later
     * lists, so callers must call getOffers or getOfferCategories again.
     */
    override fun clearOffers() {
        offerDataStore.offerList = emptyList()
        offerSubject = BehaviorSubject.create()
        offerCategoryDataStore.offerCategoryList = mutableListOf()
        offerCategorySubject = BehaviorSubject.create()
        isFuelDocketAvailable = false
    }

    /**
     * A single-detail offer is hidden with one request, and any other count goes to
     * hideChooseOffer. Only a completed hide rewrites the stores, while subscribers are notified
     * after success and after error alike.
     */
    override fun hideOffer(offer: Offer): Completable {
        return if (offer.offerDetails.size == 1) {
            hideOffer(offer.offerDetails.first().offerId)
        } else {
            hideChooseOffer(offer)
        }
            .doOnComplete {
                moveOfferToLater(offer)
            }
            .doAfterTerminate {
                notifyOfferSubscribers()
            }
    }

    /**
     * Hides the first and then the second detail; if the second request fails, the first is
     * unhidden again and the chain ends with ServerError, so the caller sees an error rather than
     * a half-hidden offer.
     */
    private fun hideChooseOffer(offer: Offer): Completable {
        return hideOffer(offer.offerDetails.first().offerId)
            .andThen(
                hideOffer(offer.offerDetails[1].offerId)
                    .onErrorResumeNext {
                        // ServerError is emitted only after the unhide completes; if the unhide
                        // itself fails, that error is passed on instead.
                        unhideOffer(offer.offerDetails.first().offerId)
                            .andThen(Completable.error(ServerError(null, null)))
                    })
    }

    private fun hideOffer(offerId: String): Completable {
        return setOfferVisibility(offerId, HIDE)
    }

    private fun unhideOffer(offerId: String): Completable {
        return setOfferVisibility(offerId, UNHIDE)
    }

    /**
     * shouldHide is the string form of the flag, HIDE or UNHIDE from the companion.
     */
    private fun setOfferVisibility(offerId: String, shouldHide: String): Completable {
        return offerClient.hideMemberOffer(HideOfferRequest(offerId, shouldHide))
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
    }

    /**
     * minus removes the first element equal to the offer and plus appends the copy, so the hidden
     * offer moves to the end of the flat list.
     */
    private fun moveOfferToLater(offer: Offer) {
        offerDataStore.offerList = offerDataStore.offerList.minus(offer).plus(
            offer.copy(offerDetails = offer.offerDetails.map {
                // map reuses the same OfferDetails objects and sets their status in place, so the
                // caller's offer sees DISABLED too.
                it.offerStatus = OfferStatus.DISABLED
                it
            })
        )

        // The replaceOfferInOfferList call made in there finds the appended copy by its first
        // detail id, unless an earlier entry shares that id, and replaces it with an offer also
        // marked hidden.
        moveDynamicallyCategorisedOfferToHidden(offer)
    }

    /**
     * Sends the proposition and offer ids; on success it updates the categories and the flat list
     * locally, and it notifies subscribers after success or error.
     */
    override fun activateOffer(offerDetails: OfferDetails): Single<ActivateOfferResponse> {
        return offerClient.activateMemberOffer(
            ActivateOfferRequest(
                offerDetails.propositionId,
                offerDetails.offerId
            )
        )
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
            .doOnSuccess {
                // Runs after mapErrorToDomainException, so it sees only successful responses; an
                // exception thrown here, such as first finding no Activated offers category, fails
                // the Single.
                moveDynamicallyCategorisedOfferToActivated(offerDetails)
            }
            .doAfterTerminate {
                notifyOfferSubscribers()
            }
    }

    /**
     * Pushes both stores' current lists; every change path ends here so that subscribers see the
     * change.
     */
    override fun notifyOfferSubscribers() {
        offerSubject.onNext(offerDataStore.offerList)
        offerCategorySubject.onNext(offerCategoryDataStore.offerCategoryList)
    }

    /**
     * Each filter reruns on every list the subject emits, using predicates from the offer
     * extensions.
     */
    override fun getAllActivatedOffers(): Observable<List<Offer>> {
        return getOffers()
            .cacheAndThreadSafely()
            .map {
                it.filter { offer -> offer.isActivatedNonMax }
            }
    }

    override fun getAllAvailableOffers(): Observable<List<Offer>> {
        return getOffers()
            .cacheAndThreadSafely()
            .map {
                it.filter { offer -> offer.isAvailableNonBooster }
            }
    }

    override fun getNonFutureBoosters(): Observable<List<Offer>> {
        return getOffers()
            .cacheAndThreadSafely()
            .map {
                it.filter { offer -> offer.isAvailableBooster && !offer.isFutureBooster }
            }
    }

    /**
     * Keeps the union of the getAllAvailableOffers and getNonFutureBoosters predicates in one
     * pass, preserving list order.
     */
    override fun getAllAvailableOffersNonFutureBoosters(): Observable<List<Offer>> {
        return getOffers()
            .cacheAndThreadSafely()
            .map {
                it.filter { offer ->
                    offer.isAvailableNonBooster || (offer.isAvailableBooster && !offer.isFutureBooster)
                }
            }
    }

    /**
     * Reads the subject's last value synchronously and returns null if nothing has been emitted
     * since creation or clearOffers, or if no offer has a detail with that id.
     */
    override fun getOfferForOfferId(offerId: String): Offer? {
        return offerSubject.value?.firstOrNull { offer ->
            offer.offerDetails.any { offerDetail -> offerDetail.offerId == offerId }
        }
    }

    /**
     * Reflects the last refreshOffers result and is false before the first one.
     */
    override fun isFuelDocketAvailable(): Boolean = isFuelDocketAvailable

    private fun moveDynamicallyCategorisedOfferToActivated(offerDetails: OfferDetails) {
        // create the activated offer
        offerDetails.offerStatus = OfferStatus.ACTIVATED
        // The new offer holds only the activated detail, so other details of the same grouped
        // offer are not carried into the activated entry.
        val activatedOffer = Offer(
            BLANK_GROUP_ID,
            listOf(offerDetails),
            offerDetails.offerType
        )

        // remove the offer from any of the categories it already exists in
        offerCategoryDataStore.offerCategoryList.forEach { category ->
            val listIterator = category.offers.listIterator()
            // Removes every offer containing the activated id from all categories, the activated
            // one included, so activating twice still leaves a single entry at the front.
            while (listIterator.hasNext()) {
                val offer = listIterator.next()
                if (offer.offerDetails.any { details -> details.offerId == offerDetails.offerId }) {
                    listIterator.remove()
                }
            }
        }

        // insert Offer into the activated offers category
        offerCategoryDataStore.offerCategoryList.first { category ->
            category.displayName == "Activated offers"
        }.let { category ->
            category.offers.add(0, activatedOffer)

            // update full offer list
            replaceOfferInOfferList(activatedOffer)
        }
    }

    /**
     * Matches by the first detail id of updatedOffer and keeps its position; for example, with
     * [A(id1), B(id2)] and an update carrying id2, index 1 is replaced, giving [A, update]. With
     * no match, the list is stored unchanged.
     */
    private fun replaceOfferInOfferList(updatedOffer: Offer) {
        // Create a mutable copy of the offerList
        val offerList = offerDataStore.offerList.toMutableList()

        // Find the index of the offers to be replaced
        val index = offerList.indexOfFirst { offer ->
            offer.offerDetails.any { details -> details.offerId == updatedOffer.offerDetails.first().offerId }
        }

        // replace the offer in the offerList (make sure index is valid)
        if (index != -1) {
            // Removing and then adding at the same index keeps the order of the other offers.
            offerList.removeAt(index)
            offerList.add(index, updatedOffer)
        }

        // Update the offerDataStore with the modified offerList
        offerDataStore.offerList = offerList
    }

    /**
     * Marks every detail of the offer disabled and hidden in place, appends the offer to Hidden
     * offers, and removes from every other category any offer that shares its first detail id.
     */
    private fun moveDynamicallyCategorisedOfferToHidden(offer: Offer) {

        val updatedOffer = Offer(
            groupId = offer.groupId,
            offerDetails = offer.offerDetails.map { details ->
                details.offerStatus = OfferStatus.DISABLED
                details.isHidden = true
                details
            },
            offerType = offer.offerType
        )

        offerCategoryDataStore.offerCategoryList.first { category ->
            category.displayName == "Hidden offers"
        }.let { category ->
            category.offers.add(updatedOffer)

            // remove offer from all other categories
            offerCategoryDataStore.offerCategoryList.filterNot { category ->
                category.displayName == "Hidden offers"
            }.forEach { category ->
                val listIterator = category.offers.listIterator()
                while (listIterator.hasNext()) {
                    val categoryOffer = listIterator.next()
                    // Offers are matched by detail id rather than by equality, because the
                    // category entry can be a different object from the given offer.
                    if (categoryOffer.offerDetails.any { details -> details.offerId == offer.offerDetails.firstOrNull()?.offerId }) {
                        listIterator.remove()
                    }
                }
            }

            // update full offer list
            replaceOfferInOfferList(updatedOffer)
        }
    }

    /**
     * Paths resolve against the base URL of userRetrofit; hide and activate send their request
     * objects as the request body.
     */
    private interface OfferClient {

        @GET("digital/flybuysappbff/v1/members/me/offers")
        fun getOffers(): Single<GetOffersResponse>

        @PUT("digital/flybuysappbff/v1/members/me/offers/hideOffer")
        fun hideMemberOffer(@Body hideOfferRequest: HideOfferRequest): Completable

        @POST("digital/flybuysappbff/v1/members/me/offers/activateOffer")
        fun activateMemberOffer(@Body activateOfferRequest: ActivateOfferRequest): Single<ActivateOfferResponse>
    }

    /**
     * HIDE and UNHIDE are sent inside HideOfferRequest as strings, not as booleans.
     */
    private companion object {
        const val BLANK_GROUP_ID = ""
        const val HIDE = "true"
        const val UNHIDE = "false"
    }
}
