/*
 * Reads and writes per-member state flags on a remote endpoint, and keeps a JSON copy of each in
 * SharedPreferencesDataStore under a key made from STATE_KEY_PREFIX and the state name's value.
 * getStateManagement uses the stored copy unless it is missing or forceUpdate is set. In that case
 * it fetches the state, maps it to the domain model and stores the result. updateStateManagement
 * sends a PUT and rewrites the stored copy, and can also write it before the request. The named
 * getters and setters pass one StateName each to these two methods, and VIEWED is the only status
 * the setters write.
 */
package com.dorredor.android.sydarex.datalayer.statemanagement

import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.data.cache.CachePeriod
import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.datalayer.statemanagement.mapper.mapStateManagementResponseToDomain
import com.dorredor.android.sydarex.datalayer.statemanagement.model.StateManagementRequest
import com.dorredor.android.sydarex.datalayer.statemanagement.model.StateManagementResponse
import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository
import com.dorredor.android.sydarex.domain.statemanagement.model.StateManagement
import com.dorredor.android.sydarex.domain.statemanagement.model.StateName
import com.dorredor.android.sydarex.domain.statemanagement.model.StateStatus
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

class StateManagementService @Inject constructor(
    accessRetrofit: Retrofit,
    private val sharedPreferencesDataStore: SharedPreferencesDataStore,
    private val gson: Gson
) : StateManagementRepository {

    /**
     * Retrofit builds one proxy for StateManagementClient per service instance, and every request
     * below goes through it.
     */
    private val client = accessRetrofit.create(StateManagementClient::class.java)

    override fun getStateManagement(stateName: StateName, forceUpdate: Boolean): Single<StateManagement> {
        // A state name whose value is abc gives the key state_management-abc;
        // updateStateManagement builds the same key, so reads and writes share one stored entry.
        val key = "$STATE_KEY_PREFIX${stateName.value}"

        // Takes the network path when nothing is stored or a refresh is forced; otherwise it uses
        // the stored JSON and makes no request.
        return if (!sharedPreferencesDataStore.hasValue(key) || forceUpdate) {
            client.getStateManagementNoCaching(stateName.value)
                .cacheAndThreadSafely()
                .map { mapStateManagementResponseToDomain(it) }
                .mapErrorToDomainException()
                .doOnSuccess { stateManagement ->
                    val json = gson.toJson(stateManagement)
                    // Runs only after a successful fetch and mapping, so a failed request leaves
                    // any earlier stored entry as it was; what gets stored is the domain
                    // StateManagement, not the raw response.
                    sharedPreferencesDataStore.setString(key, json)
                }
        } else {
            // fromCallable puts off the preference read and the Gson parse until subscription, and
            // turns an exception thrown there into an error signal.
            Single.fromCallable {
                val json = sharedPreferencesDataStore.retrieveString(key)
                gson.fromJson(json, StateManagement::class.java)
            }
                .cacheAndThreadSafely()
        }
    }

    /**
     * With updateCacheFirst true, the new status is stored at subscription, before the PUT
     * finishes, so readers see it at once; if the PUT then fails, that stored value stays and only
     * the error is passed on.
     */
    override fun updateStateManagement(stateName: StateName, stateStatus: StateStatus, updateCacheFirst: Boolean): Completable =
        client.updateStateManagement(stateName.value, StateManagementRequest(stateStatus.value))
            .cacheAndThreadSafely()
            .doOnSubscribe {
                if (updateCacheFirst) {
                    val key = "$STATE_KEY_PREFIX${stateName.value}"
                    // The stored object is built from the arguments, because the PUT returns a
                    // Completable with no body to map.
                    val json = gson.toJson(StateManagement(stateName, stateStatus))
                    sharedPreferencesDataStore.setString(key, json)
                }
            }
            .doOnComplete {
                // Storing again on completion means the entry is written even when
                // updateCacheFirst is false.
                val key = "$STATE_KEY_PREFIX${stateName.value}"
                val json = gson.toJson(StateManagement(stateName, stateStatus))
                sharedPreferencesDataStore.setString(key, json)
            }
            .mapErrorToDomainException()

    override fun getHasSeenVelocityOnboarding(forceUpdate: Boolean): Single<Boolean> =
        getStateManagementViewedFlag(StateName.AUTOSWEEP_ON_BOARDING_TILE, forceUpdate)

    /**
     * Overrides cannot declare default values, so the omitted updateCacheFirst argument takes the
     * default declared in StateManagementRepository.
     */
    override fun setHasSeenVelocityOnboarding(): Completable =
        updateStateManagement(StateName.AUTOSWEEP_ON_BOARDING_TILE, StateStatus.VIEWED)

    override fun getHasSeenFuelDocketProductNotification(forceUpdate: Boolean): Single<Boolean> =
        getStateManagementViewedFlag(StateName.FUELDOCKET_PRODUCT_NOTIFICATION, forceUpdate)

    override fun setHasSeenFuelDocketProductNotification(): Completable =
        updateStateManagement(StateName.FUELDOCKET_PRODUCT_NOTIFICATION, StateStatus.VIEWED)

    override fun getHasSeenFuelDocketSplashNotification(forceUpdate: Boolean): Single<Boolean> =
        getStateManagementViewedFlag(StateName.FUELDOCKET_SPLASH_NOTIFICATION, forceUpdate)

    override fun setHasSeenFuelDocketSplashNotification(): Completable =
        updateStateManagement(StateName.FUELDOCKET_SPLASH_NOTIFICATION, StateStatus.VIEWED)

    override fun hasSeenDFDTile(forceUpdate: Boolean): Single<Boolean> =
        getStateManagementViewedFlag(StateName.DFD_INFO_TILE, forceUpdate)

    override fun setHasSeenDFDTile(): Completable =
        updateStateManagement(StateName.DFD_INFO_TILE, StateStatus.VIEWED)

    override fun getIsSurveysOnboardingViewed(forceUpdate: Boolean): Single<Boolean> =
        getStateManagementViewedFlag(StateName.SURVEY_ONBOARDING_TILE, forceUpdate)

    override fun setSurveysOnboardingStateToViewed(): Completable =
        updateStateManagement(StateName.SURVEY_ONBOARDING_TILE, StateStatus.VIEWED)

    override fun getIsPureProfileDetailsViewed(forceUpdate: Boolean): Single<Boolean> =
        getStateManagementViewedFlag(StateName.PUREPROFILE_SURVEY_DETAIL_TILE, forceUpdate)

    override fun setPureProfileDetailsStateToViewed(): Completable =
        updateStateManagement(StateName.PUREPROFILE_SURVEY_DETAIL_TILE, StateStatus.VIEWED)

    override fun getIsPeanutLabsDetailsViewed(forceUpdate: Boolean): Single<Boolean> =
        getStateManagementViewedFlag(StateName.PEANUT_LABS_DETAIL_TILE, forceUpdate)

    override fun setPeanutLabsDetailsStateToViewed(): Completable =
        updateStateManagement(StateName.PEANUT_LABS_DETAIL_TILE, StateStatus.VIEWED)

    /**
     * Returns true only when the result names the requested state and its status is VIEWED.
     * Otherwise it returns displayDefault, which is true only when defaultIfInvalid is set and
     * either the state name is INVALID or the status is not INVALID. Every caller here leaves
     * defaultIfInvalid false, so they all get false in that case. Example: asking for
     * DFD_INFO_TILE and getting back DFD_INFO_TILE with VIEWED gives true, while the same name
     * with an INVALID status gives false.
     */
    private fun getStateManagementViewedFlag(
        stateName: StateName,
        forceUpdate: Boolean,
        defaultIfInvalid: Boolean = false
    ): Single<Boolean> =
        getStateManagement(stateName, forceUpdate)
            .map { stateManagement ->
                val displayDefault = defaultIfInvalid &&
                        (stateManagement.stateName == StateName.INVALID || stateManagement.status != StateStatus.INVALID)
                return@map if (stateManagement.stateName == stateName && stateManagement.status == StateStatus.VIEWED) {
                    true
                } else {
                    displayDefault
                }
            }

    companion object {
        private const val STATE_KEY_PREFIX = "state_management-"
    }

    /**
     * Paths are relative to the base URL of the injected Retrofit, and {stateName} is replaced
     * with the StateName's value string.
     */
    private interface StateManagementClient {
        @CachePeriod(minute = 0)
        @GET("digital/flybuysappbff/v1/members/me/stateManagement/{stateName}")
        fun getStateManagementNoCaching(@Path("stateName") stateName: String): Single<StateManagementResponse>

        /**
         * The Retrofit instance's converter serializes the request body, and success is signalled
         * by completion alone.
         */
        @PUT("digital/flybuysappbff/v1/members/me/stateManagement/{stateName}")
        fun updateStateManagement(
            @Path("stateName") stateName: String,
            @Body stateManagementRequest: StateManagementRequest
        ): Completable
    }
}
