/*
 * Keeps member preferences in step between a remote preferences API and the local
 * PreferenceDataStore, behind the PreferenceRepository interface. fetchPreferences downloads every
 * preference and copies the known ids into the store. The remote setters send one value through
 * savePreference and change the store only after the request completes. Onboarding flags, survey
 * providers and notification-permission counters are stored locally only. Dollar-off view content
 * is fetched, converted and pushed into a BehaviorSubject that getDollarOffPreferenceViewContent
 * replays to observers.
 */
package com.dorredor.android.sydarex.datalayer.member

import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.application.rx.threadSafely
import com.dorredor.android.sydarex.data.cache.CachePeriod
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.datalayer.dollaroff.mapper.toDollarOffPreferenceViewContent
import com.dorredor.android.sydarex.datalayer.dollaroff.model.DollarOffPreferenceViewContentsResponse
import com.dorredor.android.sydarex.datalayer.member.model.GetPreferenceResponse
import com.dorredor.android.sydarex.datalayer.member.model.SetPreferenceRequest
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.domain.settings.dollaroff.model.DollarOffPreferenceViewContent
import com.dorredor.android.sydarex.utils.CacheUtils
import com.dorredor.android.sydarex.utils.ServiceUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import okhttp3.Cache
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The Retrofit instance is used only to build the client. The store, offer repository and HTTP
 * cache are shared with other code and are not owned here.
 */
class PreferenceService(
    retrofit: Retrofit,
    private val offerRepository: OfferRepository,
    private val preferenceDataStore: PreferenceDataStore,
    private val cache: Cache
) : PreferenceRepository {

    private val client = retrofit.create(PreferencesClient::class.java)
    /**
     * Starts empty, so its value stays null until the first successful refresh or cache fallback.
     * After that, each new subscriber gets the latest content first.
     */
    private val dollarOffPreferenceViewContentsSubject: BehaviorSubject<DollarOffPreferenceViewContent> = BehaviorSubject.create()

    /**
     * Each response whose id matches a companion constant sets that flag in the store. Unknown ids
     * are skipped, and a flag missing from the response keeps its old stored value.
     */
    override fun fetchPreferences(): Completable = client.getMemberPreferences()
        .cacheAndThreadSafely()
        .doOnSuccess { preferenceResponses ->
            preferenceResponses.forEach { preferenceResponse ->
                when (preferenceResponse.preferenceId) {
                    FUEL_DISCOUNT_ID -> {
                        preferenceDataStore.isFuelPreferenceEightPoints = preferenceResponse.isEnabled
                    }
                    HAS_READ_BOOSTER_MSG_MEMBER_PREFERENCE_ID -> {
                        preferenceDataStore.hasReadBoosterOptIn = preferenceResponse.isEnabled
                    }
                    WELCOME_MESSAGE_MEMBER_PREFERENCE_ID -> {
                        preferenceDataStore.hasSeenWelcomeMessage = preferenceResponse.isEnabled
                    }
                    VELOCITY_AUTO_TRANSFER_ID -> {
                        preferenceDataStore.isVelocityAutoTransferEnabled = preferenceResponse.isEnabled
                    }
                    DOLLAR_OFF_PREFERENCE_ID -> {
                        preferenceDataStore.isDollarOffPreferenceEnabled = preferenceResponse.isEnabled
                    }
                }
                // This runs inside forEach, so an empty response list leaves any earlier error
                // flag set.
                preferenceDataStore.isPreferenceError = false
            }
        }
        .doOnError {
            // The error still reaches the caller after the flag is set, and the flags stored
            // earlier stay as they were.
            preferenceDataStore.isPreferenceError = true
        }
        .ignoreElement()
        .mapErrorToDomainException()

    /**
     * The store and offer subscribers change only once the server accepts the PUT. On error,
     * neither is touched.
     */
    override fun setBoosterOnboardingToRead(): Completable = savePreference(true, HAS_READ_BOOSTER_MSG_MEMBER_PREFERENCE_ID)
        .doOnComplete {
            preferenceDataStore.hasReadBoosterOptIn = true
            offerRepository.notifyOfferSubscribers()
        }

    override fun hasReadBoosterOptIn(): Boolean = preferenceDataStore.hasReadBoosterOptIn

    override fun hasSeenWelcomeMessage(): Boolean = preferenceDataStore.hasSeenWelcomeMessage

    override fun setWelcomeMessageToRead(): Completable = savePreference(true, WELCOME_MESSAGE_MEMBER_PREFERENCE_ID)
        .doOnComplete {
            preferenceDataStore.hasSeenWelcomeMessage = true
            offerRepository.notifyOfferSubscribers()
        }

    /**
     * Sends the same preference id as setWelcomeMessageToRead, but it does not call
     * notifyOfferSubscribers.
     */
    override fun setWelcomeOfferMessageV2ToRead(): Completable = savePreference(true, WELCOME_MESSAGE_MEMBER_PREFERENCE_ID)
        .doOnComplete {
            preferenceDataStore.hasSeenWelcomeMessage = true
        }

    override fun hasSeenMaxOnboarding(): Boolean = preferenceDataStore.hasSeenMaxOnboarding

    /**
     * Local only: no request is sent, so this flag is not read back by fetchPreferences.
     */
    override fun setMaxOnboardingToRead() {
        preferenceDataStore.hasSeenMaxOnboarding = true
    }

    /**
     * Uses an exact string match against the provider names saved by
     * setSurveyProviderOnboardingToRead.
     */
    override fun hasSeenSurveyProviderOnboarding(providerName: String): Boolean =
        preferenceDataStore.getOnboardedSurveyProviders().contains(providerName)

    override fun setSurveyProviderOnboardingToRead(providerName: String) {
        preferenceDataStore.addToOnboardedSurveyProviders(providerName)
    }

    override fun isDollarOffEnabled(): Boolean = preferenceDataStore.isDollarOffPreferenceEnabled

    override fun isFuelPreferenceEightPoints(): Boolean = preferenceDataStore.isFuelPreferenceEightPoints

    override fun isPreferenceError(): Boolean = preferenceDataStore.isPreferenceError

    /**
     * toSingleDefault emits the requested value once the PUT succeeds. For example,
     * setFuelPreference(true) PUTs true to preference id 1, stores true and emits true. On failure
     * the store is unchanged and the Single errors.
     */
    override fun setFuelPreference(isEightPoints: Boolean): Single<Boolean> = savePreference(isEightPoints, FUEL_DISCOUNT_ID)
        .doOnComplete {
            preferenceDataStore.isFuelPreferenceEightPoints = isEightPoints
        }
        .toSingleDefault(isEightPoints)

    override fun setDollarOffPreference(isDollarOffEnabled: Boolean): Single<Boolean> = savePreference(isDollarOffEnabled, DOLLAR_OFF_PREFERENCE_ID)
        .doOnComplete {
            preferenceDataStore.isDollarOffPreferenceEnabled = isDollarOffEnabled
        }
        .toSingleDefault(isDollarOffEnabled)

    /**
     * Only updates whose key is "isFuelPrefEnabled" pass the filter. The cast assumes the value
     * under that key is a Boolean.
     */
    override fun listenForFuelPreferenceUpdates(): Observable<Boolean> =
        preferenceDataStore.getPreferencesUpdates()
            .filter { keyValue ->
                keyValue.first == "isFuelPrefEnabled"
            }
            .map {
                return@map it.second as Boolean
            }

    /**
     * Follows the same pattern as setFuelPreference, using preference id 7.
     */
    override fun setVelocityAutoTransferEnabled(autoTransferEnabled: Boolean): Single<Boolean> =
        savePreference(autoTransferEnabled, VELOCITY_AUTO_TRANSFER_ID)
            .doOnComplete {
                preferenceDataStore.isVelocityAutoTransferEnabled = autoTransferEnabled
            }
            .toSingleDefault(autoTransferEnabled)

    override fun hasSeenVelocityOnboarding(): Boolean = preferenceDataStore.hasSeenVelocityOnboarding

    override fun setVelocityOnboardingToRead() {
        preferenceDataStore.hasSeenVelocityOnboarding = true
    }

    override fun hasSeenFuelOnboarding(): Boolean = preferenceDataStore.hasSeenFuelOnboarding

    override fun setFuelOnboardingToRead() {
        preferenceDataStore.hasSeenFuelOnboarding = true
    }

    /**
     * isForceRefresh is turned into request headers by ServiceUtils. On failure, the cached
     * response can still reach the subject, but the returned Single always ends in an error.
     */
    override fun refreshDollarOffPreferenceViewContent(isForceRefresh: Boolean): Single<DollarOffPreferenceViewContent> =
        client.getDollarOffPreferenceViewContents(
            header = ServiceUtils.getForceRefreshHeader(isForceRefresh)
        )
            .cacheAndThreadSafely()
            .map {
                // Each mapped result is both pushed to subject observers and returned to the
                // caller of this Single.
                it.toDollarOffPreferenceViewContent()
                    .also { preference ->
                        dollarOffPreferenceViewContentsSubject.onNext(preference)
                    }
            }
            .doOnError {
                // Fall back to the cached response when nothing has been emitted yet
                if (dollarOffPreferenceViewContentsSubject.value == null) {
                    (CacheUtils.readFromCache(it, cache, DollarOffPreferenceViewContentsResponse::class.java) as? DollarOffPreferenceViewContentsResponse)?.let { response ->
                        dollarOffPreferenceViewContentsSubject.onNext(response.toDollarOffPreferenceViewContent())
                    }
                }
            }
            .mapErrorToDomainException()

    /**
     * The subject is never completed here, so observers keep receiving each later refresh until
     * they dispose.
     */
    override fun getDollarOffPreferenceViewContent(): Observable<DollarOffPreferenceViewContent> =
        dollarOffPreferenceViewContentsSubject
            .threadSafely()

    /**
     * Shared by all remote setters. The flag goes in the request body and the id fills the
     * {preferenceId} path segment.
     */
    private fun savePreference(flag: Boolean, preferenceId: Int): Completable {
        return client.setPreference(SetPreferenceRequest(flag), preferenceId)
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
    }

    /**
     * clearPreferences resets this value to 0.
     */
    override fun getRequestNotificationPermissionsInitialDate(): Long = preferenceDataStore
        .requestNotificationPermissionsInitialDate

    override fun setRequestNotificationPermissionsInitialDate(date: Long) {
        preferenceDataStore.requestNotificationPermissionsInitialDate = date
    }

    /**
     * clearPreferences resets this count to 0.
     */
    override fun getNotificationPermissionsSkipCount(): Int = preferenceDataStore
        .notificationPermissionsSkipCount

    override fun setNotificationPermissionsSkipCount(count: Int) {
        preferenceDataStore.notificationPermissionsSkipCount = count
    }

    /**
     * Resets local values only and sends no request. Dollar-off goes back to true while every
     * other flag goes to false. isPreferenceError and the dollar-off subject are left untouched.
     */
    override fun clearPreferences() {
        preferenceDataStore.isDollarOffPreferenceEnabled = true
        preferenceDataStore.isVelocityAutoTransferEnabled = false
        preferenceDataStore.isFuelPreferenceEightPoints = false
        preferenceDataStore.hasSeenMaxOnboarding = false
        preferenceDataStore.hasSeenWelcomeMessage = false
        preferenceDataStore.hasReadBoosterOptIn = false
        preferenceDataStore.hasSeenFuelOnboarding = false
        preferenceDataStore.hasSeenVelocityOnboarding = false
        preferenceDataStore.requestNotificationPermissionsInitialDate = 0
        preferenceDataStore.notificationPermissionsSkipCount = 0
        preferenceDataStore.clearOnboardedSurveyProviders()
    }

    /**
     * Retrofit builds this interface. Its paths are resolved against the base URL of the Retrofit
     * instance passed in.
     */
    private interface PreferencesClient {
        @GET("digital/flybuysappbff/v1/data/member/preferences")
        fun getMemberPreferences(): Single<List<GetPreferenceResponse>>

        /**
         * PATH_PREFERENCE_ID binds the preferenceId argument into the URL. For example, id 8
         * becomes .../member/preferences/8.
         */
        @PUT("digital/flybuysappbff/v1/data/member/preferences/{preferenceId}")
        fun setPreference(
            @Body memberPreferencesRequest: SetPreferenceRequest,
            @Path(PATH_PREFERENCE_ID) preferenceId: Int
        ): Completable

        /**
         * The viewName query parameter is fixed in the path. This is the only call here marked
         * with a CachePeriod, set to 60 minutes.
         */
        @GET("digital/flybuysappbff/v1/data/viewContent?viewName=dollaroff")
        @CachePeriod(minute = 60)
        fun getDollarOffPreferenceViewContents(
            @HeaderMap header: Map<String, String>
        ): Single<DollarOffPreferenceViewContentsResponse>
    }

    /**
     * These ids serve both as the keys matched in fetchPreferences and as the path ids sent by
     * savePreference, so changing one affects reads and writes alike.
     */
    private companion object {
        const val PATH_PREFERENCE_ID = "preferenceId"
        const val FUEL_DISCOUNT_ID = 1
        const val HAS_READ_BOOSTER_MSG_MEMBER_PREFERENCE_ID = 5
        const val WELCOME_MESSAGE_MEMBER_PREFERENCE_ID = 6
        const val VELOCITY_AUTO_TRANSFER_ID = 7
        const val DOLLAR_OFF_PREFERENCE_ID = 8
    }
}
