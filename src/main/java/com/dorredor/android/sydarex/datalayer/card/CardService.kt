/*
 * Implements CardRepository by calling card endpoints through three Retrofit clients, writing
 * results into memberDataStore and republishing them through BehaviorSubjects. Each refresh method
 * fetches from the server, stores the fields it receives, then pushes a new value into its
 * subject. The observable getters expose those subjects, and the notify methods re-emit whatever
 * is currently stored. The card subject is seeded from stored values at construction, while the
 * dollar balance, card holder and replacement subjects stay empty until a refresh or notify call
 * pushes into them.
 */
package com.dorredor.android.sydarex.datalayer.card

import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.application.rx.threadSafely
import com.dorredor.android.sydarex.datalayer.analytics.AnalyticsDataStore
import com.dorredor.android.sydarex.datalayer.card.mapper.mapCardStatusResponseToDomain
import com.dorredor.android.sydarex.datalayer.card.mapper.mapHouseholdInfoResponseToNumberCardHolders
import com.dorredor.android.sydarex.datalayer.card.model.CardDetailsResponse
import com.dorredor.android.sydarex.datalayer.card.model.CardReplacementStatusResponse
import com.dorredor.android.sydarex.datalayer.card.model.CardStatusResponse
import com.dorredor.android.sydarex.datalayer.card.model.DollarBalanceResponse
import com.dorredor.android.sydarex.datalayer.card.model.HouseholdInfoResponse
import com.dorredor.android.sydarex.datalayer.card.model.RedeemDollarsRequest
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.datalayer.member.MemberDataStore
import com.dorredor.android.sydarex.domain.card.CardRepository
import com.dorredor.android.sydarex.domain.card.model.Card
import com.dorredor.android.sydarex.domain.card.model.CardStatus
import com.dorredor.android.sydarex.domain.common.isAllNotNull
import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.common.removeSpaces
import com.dorredor.android.sydarex.domain.notification.NotificationRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import java.math.BigDecimal

/**
 * Each Retrofit instance backs its own CardClient, and each call picks one of them. Card status
 * goes through basic, card details through user, and every other call through access.
 */
class CardService(
        basicRetrofit: Retrofit,
        userRetrofit: Retrofit,
        accessRetrofit: Retrofit,
        private val notificationRepository: NotificationRepository,
        private val memberDataStore: MemberDataStore,
        private val analyticsDataStore: AnalyticsDataStore
) : CardRepository {


    private val basicClient: CardClient = basicRetrofit.create(CardClient::class.java)
    private val userClient: CardClient = userRetrofit.create(CardClient::class.java)
    private val accessClient: CardClient = accessRetrofit.create(CardClient::class.java)

    /**
     * Seeded from memberDataStore so that cardDetails subscribers get the last stored card before
     * any network call.
     */
    private var cardSubject: BehaviorSubject<Resource<Card>> = createCardSubject()
    private var dollarBalanceSubject: BehaviorSubject<BigDecimal> = BehaviorSubject.create()
    private var cardHoldersSubject: BehaviorSubject<Resource<Int>> = BehaviorSubject.create()
    private var cardReplacementSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    private fun createCardSubject(): BehaviorSubject<Resource<Card>> = when {
        // The three stored fields are asserted with !! below, so the Card branch is taken only
        // when isAllNotNull accepts them. Otherwise the subject starts with an idle Resource that
        // holds no card.
        isAllNotNull(
                memberDataStore.barCode,
                memberDataStore.points,
                memberDataStore.redeemableValue
        ) -> BehaviorSubject.createDefault(
                Resource.idle(
                        Card(
                                barCode = memberDataStore.barCode!!,
                                points = memberDataStore.points!!,
                                redeemableValue = memberDataStore.redeemableValue!!,
                                isSubscribedToSydarexMax = memberDataStore.isSubscribedToSydarexMax)))
        else -> BehaviorSubject.createDefault(Resource.idle<Card>())
    }

    //Card Replacement
    override fun refreshCardReplacementStatus(): Single<CardReplacementStatusResponse> =
            accessClient.getCardReplacementStatus()
                    .cacheAndThreadSafely()
                    .doOnSuccess {
                        // A null response body leaves the stored flag as it was. An error response
                        // forces it to false.
                        it?.apply {
                            memberDataStore.isCardReplaceable = cardReplaceable
                        }
                    }
                    .doOnError { memberDataStore.isCardReplaceable = false }
                    .doFinally { notifyCardReplacementStatusSubscribers() }
                    .map { it }
                    .mapErrorToDomainException()

    /**
     * Emits nothing until notifyCardReplacementStatusSubscribers or refreshCardReplacementStatus
     * has run at least once.
     */
    override val cardReplacementStatus: Observable<Boolean> get() =
            cardReplacementSubject.cacheAndThreadSafely()

    override fun notifyCardReplacementStatusSubscribers() {
        // Re-emits the value stored in memberDataStore, whether or not a refresh has happened.
        cardReplacementSubject.onNext(memberDataStore.isCardReplaceable)
    }

    /**
     * Spaces are stripped before the number goes into the URL path, so "1234 5678" is sent as
     * "12345678".
     */
    override fun getCardStatus(cardNumber: String): Single<CardStatus> = basicClient
            .getCardStatus(cardNumber.removeSpaces())
            .cacheAndThreadSafely()
            .map { mapCardStatusResponseToDomain(it) }
            .mapErrorToDomainException()

    /**
     * Returns null after clearCardDetails, until the next refreshCardDetails emits into the new
     * subject.
     */
    override val lastKnownCardDetails: Resource<Card>? get() = cardSubject.value
    override val cardDetails: Observable<Resource<Card>> get() = cardSubject.threadSafely()

    override fun clearCardDetails() {
        // Replaces the subject rather than emitting into it. Observables obtained earlier from
        // cardDetails stay bound to the old subject.
        cardSubject = BehaviorSubject.create()
    }

    override fun refreshCardDetails(): Single<Card> = userClient
            .getCardDetails()
            .doOnSubscribe {
                // Keeps the previously known card inside the loading state so observers can go on
                // showing it. The subject is read at subscribe time, so this targets whichever
                // subject is current then.
                cardSubject.onNext(Resource.loading(cardSubject.value?.value))
            }
            .doOnError {
                // This doOnError sits above map, so it sees only failures of the request itself,
                // not exceptions thrown while mapping.
                cardSubject.onNext(Resource.error(cardSubject.value?.value))
            }
            .map {
                // Each required field is asserted non-null in turn. If one is missing, the fields
                // assigned before it stay written to memberDataStore and the map throws.
                with(it.customer!!) {//might be null
                    memberDataStore.barCode = barCode!!
                    memberDataStore.points = pointsBalance!!
                    memberDataStore.redeemableValue = pointsValue!!
                    // A missing isMaxMember counts as not subscribed. The same value is stored and
                    // passed to Card, so both always agree.
                    val isSubscribedToSydarexMax = isMaxMember ?: false
                    memberDataStore.isSubscribedToSydarexMax = isSubscribedToSydarexMax
                    memberDataStore.isVelocityAccountLinked = isVelocityAccountLinked ?: false

                    analyticsDataStore.omnitureId = omnitureId!!

                    // The notifications id is registered only when the response carries one.
                    notificationsId?.apply { notificationRepository.register(this) }
                    // The success state is emitted inside map, before the caller's own subscriber
                    // receives the Card.
                    Card(
                            barCode, pointsBalance, pointsValue, isSubscribedToSydarexMax
                    ).also { card ->
                        cardSubject.onNext(Resource.success(card))
                    }
                }
            }
            .cacheAndThreadSafely()
            .mapErrorToDomainException()

    /**
     * The getters from here on read memberDataStore directly, so they reflect the last
     * refreshCardDetails or any other writer of the store.
     */
    override val barCode: String? get() = memberDataStore.barCode

    override val points: Long? get() = memberDataStore.points

    override val redeemableValue: BigDecimal? get() = memberDataStore.redeemableValue

    override val isSubscribedToSydarexMax get() = memberDataStore.isSubscribedToSydarexMax

    override val isVelocityAccountLinked get() = memberDataStore.isVelocityAccountLinked

    //Dollar Balance

    override fun refreshDollarBalance(): Single<BigDecimal> =
            accessClient.getDollarBalance()
                    .cacheAndThreadSafely()
                    .doOnSuccess {
                        // The balance is stored even when null. Notifying then emits nothing, and
                        // the map below throws on the null.
                        memberDataStore.dollarBalance = it.dollarBalance
                        notifyDollarBalanceSubscribers()
                    }
                    .map { it.dollarBalance!! }
                    .mapErrorToDomainException()

    /**
     * Starts empty, so subscribers receive nothing until a non-null balance has been stored and
     * notified.
     */
    override val dollarBalance: Observable<BigDecimal> get() =
            dollarBalanceSubject.cacheAndThreadSafely()

    override fun notifyDollarBalanceSubscribers() {
        memberDataStore.dollarBalance?.also {
            dollarBalanceSubject.onNext(it)
        }
    }

    /**
     * The request takes pointsCost before dollarsToRedeem, the reverse of this method's parameter
     * order. On completion a card refresh starts without this Completable waiting for it, so
     * points and redeemable value are refetched after a redemption.
     */
    override fun redeemDollars(dollarsToRedeem: Long, pointsCost: Long, pinCode: String) =
            accessClient
                    .redeemDollars(RedeemDollarsRequest(pointsCost, dollarsToRedeem, pinCode))
                    .doOnComplete { refreshCardDetails().subscribeIgnoreResult() }
                    .cacheAndThreadSafely()
                    .mapErrorToDomainException()

    /**
     * Here the doOnError sits below the map, so a failure in
     * mapHouseholdInfoResponseToNumberCardHolders also moves the subject to its error state,
     * keeping the previous count.
     */
    override fun refreshCardHolders(): Single<Int> = accessClient
            .getHouseholdInfo()
            .map(::mapHouseholdInfoResponseToNumberCardHolders)
            .doOnSubscribe { cardHoldersSubject.onNext(Resource.loading(cardHoldersSubject.value?.value)) }
            .doOnError { cardHoldersSubject.onNext(Resource.error(cardHoldersSubject.value?.value)) }
            .doOnSuccess {
                memberDataStore.cardHolders = it
                cardHoldersSubject.onNext(Resource.success(it))
            }.cacheAndThreadSafely()
            .mapErrorToDomainException()

    override val numberCardHolders get() = cardHoldersSubject.threadSafely()
    /**
     * Null until refreshCardHolders has first subscribed, since the subject has no default value.
     */
    override val lastKnownCardHolders: Resource<Int>? get() = cardHoldersSubject.value

    override fun requestReplacementCard() = accessClient
            .requestReplacementCard()
            .cacheAndThreadSafely()
            .mapErrorToDomainException()

    /**
     * Retrofit builds one implementation per client. The relative paths resolve against the base
     * URL of the Retrofit instance that created it.
     */
    private interface CardClient {

        @GET("digital/flybuysappbff/v1/members/me/card/replacement/status")
        fun getCardReplacementStatus(): Single<CardReplacementStatusResponse>

        @GET("digital/flybuysappbff/v1/data/member/cardStatus/{cardNumber}")
        fun getCardStatus(@Path("cardNumber") cardNumber: String): Single<CardStatusResponse>

        @GET("digital/flybuysappbff/v1/data/accounts/points")
        fun getCardDetails(): Single<CardDetailsResponse>


        @GET("digital/flybuysappbff/v1/data/member/householdInfo")
        fun getHouseholdInfo(): Single<HouseholdInfoResponse>

        @POST("digital/flybuysappbff/v1/data/member/redeemPoints")
        fun redeemDollars(@Body request: RedeemDollarsRequest): Completable

        @GET("digital/flybuysappbff/v1/data/accounts/balance")
        fun getDollarBalance(): Single<DollarBalanceResponse>

        @POST("digital/flybuysappbff/v1/members/me/card/replacement")
        fun requestReplacementCard(): Completable
    }
}
