/*
 * Implements VelocityRepository by calling a Retrofit client for auto-sweep status, point details,
 * view contents, fuel spend and connect details, then pushing each result into a BehaviorSubject
 * that callers can observe or read synchronously. Flags that must outlive the process are also
 * written to VelocityDataStore, and the auto-sweep status and onboarding flag are fetched only
 * when a five-minute timestamp kept in that store has lapsed or a force refresh is asked for. Each
 * refresh updates its subject as a side effect, so observers see new state even if the caller
 * ignores the returned value. On failure most refreshes keep the last known data, or rebuild it
 * from the OkHttp cache when the subject holds none, inside an error Resource.
 * clearVelocityContents resets the store, replaces most subjects and empties the HTTP cache.
 */
package com.dorredor.android.sydarex.datalayer.velocity

import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.application.rx.threadSafely
import com.dorredor.android.sydarex.data.cache.CachePeriod
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.datalayer.member.mapper.mapFuelOfferResponseToDomain
import com.dorredor.android.sydarex.datalayer.member.model.FuelProfileResponse
import com.dorredor.android.sydarex.datalayer.velocity.mapper.mapVelocityAutoSweepViewContentResponseToDomain
import com.dorredor.android.sydarex.datalayer.velocity.mapper.mapVelocityFuelTrackerViewContentResponseToDomain
import com.dorredor.android.sydarex.datalayer.velocity.mapper.mapVelocityIsConnectResponseToDomain
import com.dorredor.android.sydarex.datalayer.velocity.mapper.mapVelocityPaginationContentResponseToDomain
import com.dorredor.android.sydarex.datalayer.velocity.model.AutoSweepResponse
import com.dorredor.android.sydarex.datalayer.velocity.model.SetAutoSweepRequest
import com.dorredor.android.sydarex.datalayer.velocity.model.VelocityAutoSweepViewContentsResponse
import com.dorredor.android.sydarex.datalayer.velocity.model.VelocityCache
import com.dorredor.android.sydarex.datalayer.velocity.model.VelocityFuelTrackerViewContentsResponse
import com.dorredor.android.sydarex.datalayer.velocity.model.VelocityIsConnectResponse
import com.dorredor.android.sydarex.datalayer.velocity.model.VelocityPaginationContentResponse
import com.dorredor.android.sydarex.datalayer.velocity.model.VelocityPointDetailsResponse
import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.fuel.model.FuelProfile
import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.domain.velocity.model.VelocityAutoSweepViewContents
import com.dorredor.android.sydarex.domain.velocity.model.VelocityFuelTrackerViewContents
import com.dorredor.android.sydarex.domain.velocity.model.VelocityIsConnect
import com.dorredor.android.sydarex.domain.velocity.model.VelocityPaginationContent
import com.dorredor.android.sydarex.domain.velocity.model.VelocityPoints
import com.dorredor.android.sydarex.utils.CacheUtils
import com.dorredor.android.sydarex.utils.ServiceUtils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import java.util.Calendar

import javax.inject.Inject

import okhttp3.Cache

import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT

/**
 * The Retrofit instance is only used to build the client and is not kept, while the data store,
 * state-management repository and OkHttp cache are held for the life of the service.
 */
class VelocityService @Inject constructor(
    accessRetrofit: Retrofit,
    private val velocityDataStore: VelocityDataStore,
    private val stateManagementRepository: StateManagementRepository,
    private val cache: Cache
) : VelocityRepository {

    /**
     * Created once per service instance, so every call shares the same Retrofit configuration and
     * interceptors.
     */
    private val client: VelocityClient = accessRetrofit.create(VelocityClient::class.java)
    /**
     * Has no initial value, so fuelProfileValue is null until refreshFuelProfile first succeeds;
     * clearVelocityContents leaves this subject untouched.
     */
    private var fuelProfileSubject: BehaviorSubject<FuelProfile> = BehaviorSubject.create()

    /**
     * Seeded from the persisted flag so observers get the stored value right away, before any
     * network refresh.
     */
    private var isVelocityAutoSweepEnabledSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(velocityDataStore.isVelocityAutoSweepEnabled)

    /**
     * Starts as an idle Resource carrying the persisted flag; later refreshes move it to success
     * or error.
     */
    private var hasSeenVelocityOnboardingSubject: BehaviorSubject<Resource<Boolean>> =
        BehaviorSubject.createDefault(Resource.idle(velocityDataStore.hasSeenVelocityOnboarding))

    /**
     * Starts idle with no data; the point getters further down all read through this subject and
     * return null until a refresh or cache fallback fills it.
     */
    private var velocityPointsSubject: BehaviorSubject<Resource<VelocityPoints>> =
        BehaviorSubject.createDefault(Resource.idle())

    private var velocityAutoSweepViewContentsSubject: BehaviorSubject<Resource<VelocityAutoSweepViewContents>> =
        BehaviorSubject.createDefault(Resource.idle())

    /**
     * Holds plain view contents rather than a Resource, so failures never reach observers of this
     * subject; only the returned Single reports them.
     */
    private var velocityFuelTrackerViewContentsSubject: BehaviorSubject<VelocityFuelTrackerViewContents> =
        BehaviorSubject.create()

    private var isLinkedToVelocitySubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(velocityDataStore.isLinkedToVelocity)

    /**
     * The subjects are declared var because clearVelocityContents swaps in fresh instances instead
     * of emitting into the old ones.
     */
    private var velocityPaginationContentSubject: BehaviorSubject<Resource<VelocityPaginationContent>> =
    BehaviorSubject.createDefault(Resource.idle())

    private var velocityIsConnectSubject: BehaviorSubject<Resource<VelocityIsConnect>> =
        BehaviorSubject.createDefault(Resource.idle())

    /**
     * Refreshes only when forced or when more than five minutes have passed since the last
     * successful status fetch; otherwise it completes at once without touching the network or the
     * subjects.
     */
    override fun refreshVelocityAutoSweepEnabled(isForceRefresh: Boolean, refreshVelocityOnboarding: Boolean): Completable =
        if (isForceRefresh || hasCacheExpired(VelocityCache.AUTO_SWEEP_STATUS)) {
            // Both flags are written to the store before the subjects, so a subscriber reacting to
            // the emission and reading the store sees the same value.
            client.getAutoSweepStatus(ServiceUtils.getNoCacheHeaders(isForceRefresh))
                .flatMap { response ->
                    val isAutoSweepEnabled = response.isAutoSweepEnabled
                    val isLinkedToVelocity = response.isLinkedToVelocity

                    velocityDataStore.isVelocityAutoSweepEnabled = isAutoSweepEnabled
                    isVelocityAutoSweepEnabledSubject.onNext(isAutoSweepEnabled)

                    velocityDataStore.isLinkedToVelocity = isLinkedToVelocity
                    isLinkedToVelocitySubject.onNext(isLinkedToVelocity)

                    // The onboarding flag is fetched only for a linked member with auto-sweep on,
                    // and only when the caller asks for it; any other combination yields a dummy
                    // false so the flatMap still has a Single.
                    if (isLinkedToVelocity && isAutoSweepEnabled && refreshVelocityOnboarding) {
                        // A failure here fails the whole chain, so the status expiry below is not
                        // updated even though the store and subjects already hold the new status.
                        refreshHasSeenVelocityOnboarding(isForceRefresh)
                    } else {
                        Single.just(false)
                    }
                }
                    .doOnSuccess { updateCacheExpiry(VelocityCache.AUTO_SWEEP_STATUS) }
                    .ignoreElement()
                    .cacheAndThreadSafely()
                    .mapErrorToDomainException()
        } else {
            // No work is done, so subscribers keep whatever the subjects last emitted.
            Completable.complete()
        }

    /**
     * Observers receive the current flag immediately on subscription, because the subject is a
     * BehaviorSubject seeded from the store.
     */
    override val velocityAutoSweepEnabled: Observable<Boolean> get() =
        isVelocityAutoSweepEnabledSubject.threadSafely()

    /**
     * Reads the persisted flag directly, so it works before any observer has subscribed.
     */
    override fun isVelocityAutoSweepEnabled(): Boolean =
        velocityDataStore.isVelocityAutoSweepEnabled

    /**
     * mapErrorToDomainException sits before doOnComplete, so on failure the store and subject keep
     * their old value and the error reaches the caller; on success the Single emits the value that
     * was requested, not one read back from the server.
     */
    override fun setVelocityAutoSweepEnabled(autoSweepEnabled: Boolean): Single<Boolean> =
        client.putAutoSweepStatus(SetAutoSweepRequest(autoSweepEnabled))
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
            .doOnComplete {
                velocityDataStore.isVelocityAutoSweepEnabled = autoSweepEnabled
                isVelocityAutoSweepEnabledSubject.onNext(autoSweepEnabled)
            }
            .toSingleDefault(autoSweepEnabled)

    override val hasSeenVelocityOnboarding: Observable<Resource<Boolean>> get() =
        hasSeenVelocityOnboardingSubject.threadSafely()

    /**
     * Uses the same five-minute window as the status check but with its own timestamp, so the two
     * can expire independently.
     */
    override fun refreshHasSeenVelocityOnboarding(isForceRefresh: Boolean): Single<Boolean> =
        if (isForceRefresh || hasCacheExpired(VelocityCache.AUTO_SWEEP_STATE_MANAGEMENT)) {
            stateManagementRepository.getHasSeenVelocityOnboarding(true)
                .cacheAndThreadSafely()
                .doOnSuccess {
                    // The store, subject and expiry are all updated only on success; the expiry
                    // write means a second call within five minutes takes the cached branch below.
                    velocityDataStore.hasSeenVelocityOnboarding = it
                    hasSeenVelocityOnboardingSubject.onNext(Resource.success(it))
                    updateCacheExpiry(VelocityCache.AUTO_SWEEP_STATE_MANAGEMENT)
                }
                .doOnError {
                    // Keeps the previously known flag inside the error Resource, so the UI can
                    // still show it; if the subject held no value the error carries null.
                    hasSeenVelocityOnboardingSubject.onNext(
                        Resource.error(hasSeenVelocityOnboardingSubject.value?.value)
                    )
                }
                .mapErrorToDomainException()
        } else {
            // The cached branch emits success even though nothing was fetched, moving an idle
            // subject to success with the persisted value.
            hasSeenVelocityOnboardingSubject.onNext(Resource.success(velocityDataStore.hasSeenVelocityOnboarding))
            Single.just(velocityDataStore.hasSeenVelocityOnboarding)
        }

    override val velocityPointDetails: Observable<Resource<VelocityPoints>> get() =
        velocityPointsSubject.threadSafely()

    /**
     * No expiry check here; how fresh the answer is depends on the force-refresh header and the
     * five-minute CachePeriod on the client method.
     */
    override fun refreshVelocityPointDetails(isForceRefresh: Boolean): Single<VelocityPoints> =
        client.getVelocityPointDetails(ServiceUtils.getForceRefreshHeader(isForceRefresh))
            .cacheAndThreadSafely()
            .map {
                // Copies the response fields one by one into the domain model; the same field
                // order is repeated in the cache fallback below and must be kept in step with it.
                val velocityPoints = VelocityPoints(
                    it.sydarexPointsTransferred,
                    it.velocityPointsTransferred,
                    it.redemptionPointsCost,
                    it.velocityPointsValue,
                    it.pointsTillAutosweep
                )
                // Emitting inside map means the subject is updated before the caller's onSuccess
                // runs.
                velocityPointsSubject.onNext(Resource.success(velocityPoints))
                velocityPoints
            }
            .doOnError {
                // Without a last known value, fall back to the HTTP cache
                if (velocityPointsSubject.value?.value == null) {
                    // doOnError sits before mapErrorToDomainException, so CacheUtils gets the raw
                    // throwable. The safe cast yields null if the cache returns nothing or another
                    // type.
                    val response: VelocityPointDetailsResponse? =
                        CacheUtils.readFromCache(it, cache, VelocityPointDetailsResponse::class.java) as? VelocityPointDetailsResponse
                    if (response == null) {
                        // With neither a last known value nor a cached response, observers get an
                        // error carrying no data.
                        velocityPointsSubject.onNext(Resource.error())
                    } else {
                        // Cached data is still wrapped as an error, so observers can show stale
                        // figures while knowing the refresh failed.
                        velocityPointsSubject.onNext(
                            Resource.error(
                                VelocityPoints(
                                    response.sydarexPointsTransferred,
                                    response.velocityPointsTransferred,
                                    response.redemptionPointsCost,
                                    response.velocityPointsValue,
                                    response.pointsTillAutosweep
                                )
                            )
                        )
                    }
                } else {
                    // A last known value wins over the HTTP cache; it is re-emitted inside an
                    // error Resource so observers see the failure without losing the data.
                    velocityPointsSubject.onNext(Resource.error(velocityPointsSubject.value?.value))
                }
            }
            .mapErrorToDomainException()

    /**
     * Null until the first successful fetch or cache fallback, and again after
     * clearVelocityContents replaces the subject.
     */
    override val lastKnownVelocityFuelTrackerViewContent: VelocityFuelTrackerViewContents? get() =
        velocityFuelTrackerViewContentsSubject.value

    /**
     * Returns null after clearVelocityContents, because the replacement subject is created without
     * a default.
     */
    override val lastKnownVelocityAutoSweepViewContent: Resource<VelocityAutoSweepViewContents>? get() =
        velocityAutoSweepViewContentsSubject.value

    override val lastKnownVelocityPointDetails: Resource<VelocityPoints>? get() =
        velocityPointsSubject.value

    override fun hasSeenVelocityOnboarding(): Boolean =
        velocityDataStore.hasSeenVelocityOnboarding

    /**
     * Fire-and-forget: the caller gets no result, and subscribeIgnoreResult starts the request
     * immediately.
     */
    override fun setHasSeenVelocityOnboarding() {
        stateManagementRepository.setHasSeenVelocityOnboarding()
            .doOnSubscribe {
                // The flag is set to true at subscription and again on completion or error, so
                // locally onboarding counts as seen whether or not the server call succeeds.
                velocityDataStore.hasSeenVelocityOnboarding = true
                // Observers go loading, then success or error, and every state carries true.
                hasSeenVelocityOnboardingSubject.onNext(Resource.loading(true))
            }
            .doOnComplete {
                velocityDataStore.hasSeenVelocityOnboarding = true
                hasSeenVelocityOnboardingSubject.onNext(Resource.success(true))
            }
            .doOnError {
                velocityDataStore.hasSeenVelocityOnboarding = true
                hasSeenVelocityOnboardingSubject.onNext(Resource.error(true))
            }
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
            .subscribeIgnoreResult()
    }

    /**
     * Emits the stored link flag first, then each value written by refreshVelocityAutoSweepEnabled
     * or clearVelocityContents.
     */
    override fun getIsLinkedToVelocity(): Observable<Boolean> =
        isLinkedToVelocitySubject.threadSafely()

    override fun isLinkedToVelocity(): Boolean =
        velocityDataStore.isLinkedToVelocity

    /**
     * Caching follows the 60-minute CachePeriod on the client method unless a force refresh header
     * is sent.
     */
    override fun refreshVelocityAutoSweepViewContent(isForceRefresh: Boolean): Single<VelocityAutoSweepViewContents> =
        client.getVelocityAutoSweepViewContents(ServiceUtils.getForceRefreshHeader(isForceRefresh))
            .cacheAndThreadSafely()
            .map(::mapVelocityAutoSweepViewContentResponseToDomain)
            .doOnSuccess {
                velocityAutoSweepViewContentsSubject.onNext(Resource.success(it))
            }
            .doOnError {
                // Same fallback order as the point details: last known value, then the HTTP cache,
                // then an error with no data.
                if (velocityAutoSweepViewContentsSubject.value?.value == null) {
                    val response: VelocityAutoSweepViewContentsResponse? =
                        CacheUtils.readFromCache(it, cache, VelocityAutoSweepViewContentsResponse::class.java) as? VelocityAutoSweepViewContentsResponse

                    if (response != null) {
                        velocityAutoSweepViewContentsSubject.onNext(Resource.error(mapVelocityAutoSweepViewContentResponseToDomain(response)))
                    } else {
                        velocityAutoSweepViewContentsSubject.onNext(Resource.error())
                    }
                } else {
                    velocityAutoSweepViewContentsSubject.onNext(Resource.error(velocityAutoSweepViewContentsSubject.value?.value))
                }
            }
            .mapErrorToDomainException()

    /**
     * Unlike the other view-content refreshes, failures here never emit; the subject either keeps
     * its value or receives plain cached contents.
     */
    override fun refreshVelocityFuelTrackerViewContent(isForceRefresh: Boolean): Single<VelocityFuelTrackerViewContents> =
        client.getVelocityFuelTrackerViewContents(ServiceUtils.getForceRefreshHeader(isForceRefresh))
            .cacheAndThreadSafely()
            .map {
                val mappedData = mapVelocityFuelTrackerViewContentResponseToDomain(it)
                velocityFuelTrackerViewContentsSubject.onNext(mappedData)
                mappedData
            }
            .doOnError {
                // The cache is read only when nothing has been loaded yet; an existing value is
                // left as it is.
                if (velocityFuelTrackerViewContentsSubject.value == null) {
                    val response: VelocityFuelTrackerViewContentsResponse? =
                        CacheUtils.readFromCache(it, cache, VelocityFuelTrackerViewContentsResponse::class.java) as? VelocityFuelTrackerViewContentsResponse

                    if (response != null) {
                        // Cached contents are emitted as if freshly loaded, since this subject has
                        // no Resource state to mark them as stale; if the cache is empty nothing
                        // is emitted and only the Single fails.
                        velocityFuelTrackerViewContentsSubject.onNext(mapVelocityFuelTrackerViewContentResponseToDomain(response))
                    }
                }
            }
            .mapErrorToDomainException()

    /**
     * True once any contents were emitted, whether from the network or the cache fallback, and
     * false again after clearVelocityContents.
     */
    override fun hasLoadedVelocityFuelTrackerViewContent(): Boolean =
        velocityFuelTrackerViewContentsSubject.value != null

    override val velocityAutoSweepViewContent: Observable<Resource<VelocityAutoSweepViewContents>> get() =
        velocityAutoSweepViewContentsSubject.threadSafely()

    override val velocityFuelTrackerViewContents: Observable<VelocityFuelTrackerViewContents> get() =
        velocityFuelTrackerViewContentsSubject.threadSafely()

    /**
     * Both the auto-sweep view contents and the point details must hold data; data carried inside
     * an error Resource from a cache fallback also counts.
     */
    override fun isVelocityOnboardingContentsLoaded(): Boolean =
        (velocityAutoSweepViewContentsSubject.value?.value != null &&
                velocityPointsSubject.value?.value != null)

    /**
     * These getters return null until point details exist and again after clearVelocityContents
     * resets the subject.
     */
    override val sydarexPointsTransferred: Long? get() =
        velocityPointsSubject.value?.value?.sydarexPointsTransferred

    override val velocityPointsTransferred: Long? get() =
        velocityPointsSubject.value?.value?.velocityPointsTransferred

    override val redemptionPointsCost: Long? get() =
        velocityPointsSubject.value?.value?.redemptionPointsCost

    override val velocityPointsValue: Long? get() =
        velocityPointsSubject.value?.value?.velocityPointsValue

    override val pointsTillAutosweep: Long? get() =
        velocityPointsSubject.value?.value?.pointsTillAutosweep

    /**
     * Resets state, for example when the member's session ends; persisted flags go to their
     * signed-out defaults, with onboarding marked as seen.
     */
    override fun clearVelocityContents() {
        velocityDataStore.isVelocityAutoSweepEnabled = false
        velocityDataStore.hasSeenVelocityOnboarding = true
        velocityDataStore.isLinkedToVelocity = false
        // Zero timestamps make hasCacheExpired true on the next check, so the next status and
        // onboarding refreshes always go to the network.
        velocityDataStore.autoSweepLastUpdatedTime = 0L
        velocityDataStore.velocityAutoSweepStateManagementLastUpdatedTime = 0L

        isVelocityAutoSweepEnabledSubject.onNext(false)

        // Replaces the points subject with one that has no value. Observers already subscribed to
        // the old subject get nothing further and must re-read velocityPointDetails to follow the
        // new one.
        velocityPointsSubject.apply { velocityPointsSubject = BehaviorSubject.create<Resource<VelocityPoints>>() }

        isLinkedToVelocitySubject.onNext(false)

        // The onboarding subject is kept and set to idle with true, matching the store value
        // written above.
        hasSeenVelocityOnboardingSubject.onNext(Resource.idle(true))

        // These replacement subjects start empty, so lastKnownVelocityPaginationContent and
        // lastKnownVelocityIsConnectDetails fall back to idle, and the other lastKnown getters
        // return null.
        velocityAutoSweepViewContentsSubject = BehaviorSubject.create<Resource<VelocityAutoSweepViewContents>>()
        velocityFuelTrackerViewContentsSubject = BehaviorSubject.create<VelocityFuelTrackerViewContents>()
        velocityPaginationContentSubject = BehaviorSubject.create<Resource<VelocityPaginationContent>>()
        velocityIsConnectSubject = BehaviorSubject.create<Resource<VelocityIsConnect>>()

        // Emptying the OkHttp cache also removes what the refresh error paths would read back, so
        // after a clear a failed refresh can only emit an error with no data.
        cache.evictAll()
    }

    /**
     * Compares wall-clock milliseconds with the stored timestamp. For example, stored 1,000,000
     * and now 1,300,001 give 300,001, which is above 300,000, so the cache has expired; exactly
     * 300,000 has not.
     */
    private fun hasCacheExpired(cache: VelocityCache) = when (cache) {
        VelocityCache.AUTO_SWEEP_STATUS -> Calendar.getInstance().timeInMillis -
                velocityDataStore.autoSweepLastUpdatedTime > AUTO_SWEEP_CACHE_PERIOD
        VelocityCache.AUTO_SWEEP_STATE_MANAGEMENT -> Calendar.getInstance().timeInMillis -
                velocityDataStore.velocityAutoSweepStateManagementLastUpdatedTime > AUTO_SWEEP_CACHE_PERIOD
    }

    /**
     * Called only after a successful fetch, so failures leave the old timestamp and the next call
     * tries again.
     */
    private fun updateCacheExpiry(cache: VelocityCache) {
        when (cache) {
            VelocityCache.AUTO_SWEEP_STATUS ->
                velocityDataStore.autoSweepLastUpdatedTime = Calendar.getInstance().timeInMillis

            VelocityCache.AUTO_SWEEP_STATE_MANAGEMENT ->
                velocityDataStore.velocityAutoSweepStateManagementLastUpdatedTime = Calendar.getInstance().timeInMillis
        }
    }

    /**
     * Sends no cache headers and has no cache fallback; on failure the subject keeps its previous
     * profile and only the Completable fails.
     */
    override fun refreshFuelProfile(): Completable =
        client.getFuelProfile()
            .map(::mapFuelOfferResponseToDomain)
            .doOnSuccess {
                fuelProfileSubject.onNext(it)
            }
            .ignoreElement()
            .cacheAndThreadSafely()
            .mapErrorToDomainException()

    /**
     * Null until the first successful refreshFuelProfile.
     */
    override val fuelProfileValue: FuelProfile? get() = fuelProfileSubject.value

    override val fuelProfile: Observable<FuelProfile> get() = fuelProfileSubject.threadSafely()

    /**
     * On success the content is emitted as idle rather than success, so observers checking for
     * data should look at the value, not only the status.
     */
    override fun refreshVelocityPaginationContent(isForceRefresh: Boolean): Single<VelocityPaginationContent> =
        client.getVelocityPaginationViewContents(ServiceUtils.getForceRefreshHeader(isForceRefresh))
            .cacheAndThreadSafely()
            .map { mapVelocityPaginationContentResponseToDomain(it) }
            .doOnSuccess {
                velocityPaginationContentSubject.onNext(Resource.idle(it))
            }
            .doOnError {
                // Fallback order: last known value, then the HTTP cache, then an error with no
                // data.
                if (velocityPaginationContentSubject.value?.value == null) {
                    val response: VelocityPaginationContentResponse? =
                        CacheUtils.readFromCache(it, cache, VelocityPaginationContentResponse::class.java) as? VelocityPaginationContentResponse

                    if (response != null) {
                        velocityPaginationContentSubject.onNext(
                            Resource.error(
                                mapVelocityPaginationContentResponseToDomain(
                                    response
                                )
                            )
                        )
                    } else {
                        velocityPaginationContentSubject.onNext(Resource.error())
                    }
                } else {
                    velocityPaginationContentSubject.onNext(Resource.error(velocityPaginationContentSubject.value?.value))
                }
            }
            .mapErrorToDomainException()

    override val velocityPaginationContent: Observable<Resource<VelocityPaginationContent>> get() =
        velocityPaginationContentSubject.threadSafely()

    /**
     * Returns idle instead of null when the subject has no value, as happens after
     * clearVelocityContents.
     */
    override val lastKnownVelocityPaginationContent: Resource<VelocityPaginationContent> get() =
        velocityPaginationContentSubject.value ?: Resource.idle()

    /**
     * Uses the no-cache headers, like the auto-sweep status request, rather than the force-refresh
     * header used by the view-content calls.
     */
    override fun refreshVelocityIsConnectDetails(isForceRefresh: Boolean): Single<VelocityIsConnect> =
        client.getVelocityIsConnect(ServiceUtils.getNoCacheHeaders(isForceRefresh))
            .cacheAndThreadSafely()
            .map { mapVelocityIsConnectResponseToDomain(it) }
            .doOnSuccess { velocityIsConnectSubject.onNext(Resource.success(it)) }
            .doOnError {
                // Same three-step fallback as the other Resource-based refreshes: last known
                // value, cached response, then an error without data.
                if (velocityIsConnectSubject.value?.value == null) {
                    val response: VelocityIsConnectResponse? =
                        CacheUtils.readFromCache(it, cache, VelocityIsConnectResponse::class.java) as? VelocityIsConnectResponse

                    if (response != null) {
                        velocityIsConnectSubject.onNext(Resource.error(mapVelocityIsConnectResponseToDomain(response)))
                    } else {
                        velocityIsConnectSubject.onNext(Resource.error())
                    }
                } else {
                    velocityIsConnectSubject.onNext(Resource.error(velocityIsConnectSubject.value?.value))
                }
            }
            .mapErrorToDomainException()

    override val velocityIsConnectDetails: Observable<Resource<VelocityIsConnect>> get() =
        velocityIsConnectSubject.threadSafely()

    /**
     * Never null: an empty subject, as after clearVelocityContents, is reported as idle.
     */
    override val lastKnownVelocityIsConnectDetails: Resource<VelocityIsConnect> get() =
        velocityIsConnectSubject.value ?: Resource.idle()

    /**
     * Retrofit interface built once in the constructor. The HeaderMap parameters carry the headers
     * chosen by ServiceUtils for each call.
     */
    private interface VelocityClient {

        // Has no CachePeriod; its freshness is tracked instead by the AUTO_SWEEP_STATUS timestamp
        // in hasCacheExpired.
        @GET("digital/flybuysappbff/v1/members/me/velocity/autosweep")
        fun getAutoSweepStatus(@HeaderMap header: Map<String, String>): Single<AutoSweepResponse>

        // Returns only completion, which is why setVelocityAutoSweepEnabled emits the requested
        // value rather than a server response.
        @PUT("digital/flybuysappbff/v1/members/me/velocity/autosweep")
        fun putAutoSweepStatus(@Body setAutoSweepRequest: SetAutoSweepRequest): Completable

        // The CachePeriod values are given in minutes: 5 for point details, fuel tracker and
        // connect details, and 60 for the two longer-lived view contents.
        @CachePeriod(minute = 5)
        @GET("digital/flybuysappbff/v1/members/me/velocity/pointsDetail")
        fun getVelocityPointDetails(@HeaderMap header: Map<String, String>): Single<VelocityPointDetailsResponse>

        @CachePeriod(minute = 60)
        @GET("digital/flybuysappbff/v1/data/viewContent?viewName=autosweep")
        fun getVelocityAutoSweepViewContents(@HeaderMap header: Map<String, String>): Single<VelocityAutoSweepViewContentsResponse>

        @CachePeriod(minute = 5)
        @GET("digital/flybuysappbff/v1/data/viewContent?viewName=fueltracker")
        fun getVelocityFuelTrackerViewContents(@HeaderMap header: Map<String, String>): Single<VelocityFuelTrackerViewContentsResponse>

        @GET("digital/flybuysappbff/v1/members/me/fuelSpend")
        fun getFuelProfile(): Single<FuelProfileResponse>

        @CachePeriod(minute = 60)
        @GET("digital/flybuysappbff/v1/data/viewContent?viewName=autosweepConnect")
        fun getVelocityPaginationViewContents(@HeaderMap header: Map<String, String>): Single<VelocityPaginationContentResponse>

        @CachePeriod(minute = 5)
        @GET("digital/flybuysappbff/v1/members/me/velocity/lite")
        fun getVelocityIsConnect(@HeaderMap header: Map<String, String>): Single<VelocityIsConnectResponse>
    }

    private companion object {
        /**
         * Five minutes in milliseconds: 5 × 60 × 1000 = 300,000, shared by both timestamp checks
         * in hasCacheExpired.
         */
        const val AUTO_SWEEP_CACHE_PERIOD: Long = 5 * 60 * 1000L
    }
}
