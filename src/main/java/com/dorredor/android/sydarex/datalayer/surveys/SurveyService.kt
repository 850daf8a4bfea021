/*
 * Serves survey data and three "viewed" flags to the app as Rx streams held in BehaviorSubjects.
 * Each fetch method calls a REST endpoint or the state management repository and pushes the mapped
 * result into its subject. The matching get method only exposes that subject, so callers must both
 * subscribe and trigger a fetch to see data. The viewed flags are also written to SurveyDataStore
 * with a timestamp, and a five-minute window decides whether a fetch goes remote or replays the
 * stored value. clearSurveys zeroes those timestamps so the next fetch of each flag goes remote.
 */
package com.dorredor.android.sydarex.datalayer.surveys

import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.application.rx.threadSafely
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.datalayer.surveys.model.SurveyDashboardResponse
import com.dorredor.android.sydarex.datalayer.surveys.model.SurveyOnboardingResponse
import com.dorredor.android.sydarex.datalayer.surveys.model.SurveyOnboardingTileResponse
import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository
import com.dorredor.android.sydarex.domain.surveys.SurveyRepository
import com.dorredor.android.sydarex.domain.surveys.model.SurveyOnboarding
import com.dorredor.android.sydarex.domain.surveys.model.SurveyOnboardingTileContent
import com.dorredor.android.sydarex.domain.surveys.model.SurveyProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import retrofit2.Retrofit
import retrofit2.http.GET
import java.util.Calendar

class SurveyService(
    retrofit: Retrofit,
    private val surveyDataStore: SurveyDataStore,
    private val stateManagementRepository: StateManagementRepository
) : SurveyRepository {

    /**
     * Retrofit builds the implementation of the nested SurveyClient interface, whose relative
     * paths resolve against the Retrofit base URL.
     */
    private val client: SurveyClient = retrofit.create(SurveyClient::class.java)

    /**
     * Created without a value, so subscribers get nothing until fetchSurveyProviders succeeds; the
     * BehaviorSubject then replays the latest list to each new subscriber.
     */
    private var surveyProviderSubject: BehaviorSubject<List<SurveyProvider>> = BehaviorSubject.create()

    private var surveyOnboardingSubject: BehaviorSubject<SurveyOnboarding> = BehaviorSubject.create()

    private var onboardingTileContentSubject: BehaviorSubject<SurveyOnboardingTileContent> = BehaviorSubject.create()

    /**
     * Starts at false, so a subscriber sees false before any fetch or set has run; the two flags
     * below start the same way.
     */
    private var isSurveysOnboardingViewedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private var isPureProfileDetailsViewedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private var isPeanutLabsDetailsViewedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    override fun getSurveyProviders(): Observable<List<SurveyProvider>> {
        // Exposes the subject rather than calling the network; the list arrives only after
        // fetchSurveyProviders is subscribed and succeeds.
        return surveyProviderSubject.threadSafely()
    }

    //REST Call
    override fun fetchSurveyProviders(): Completable {
        // The response is mapped to domain providers and pushed to the subject as a side effect;
        // the Completable itself carries no data, only success or the mapped error.
        return client.getSurveyDashboard()
            .cacheAndThreadSafely()
            .doOnSuccess { response -> surveyProviderSubject.onNext(response.mapSurveyDashboardResponseToDomainProviders()) }
            .ignoreElement()
            .mapErrorToDomainException()
    }

    override fun getSurveyConfigs(): Observable<SurveyOnboarding> {
        return surveyOnboardingSubject.threadSafely()
    }

    override fun fetchSurveyConfigs(): Completable {
        return client.getSurveyConfigs()
            .cacheAndThreadSafely()
            .doOnSuccess { response -> surveyOnboardingSubject.onNext(mapSurveyOnboardingResponseToDomain(response)) }
            .ignoreElement()
            .mapErrorToDomainException()
    }

    override fun getSurveysOnboardingTileContent(): Observable<SurveyOnboardingTileContent> {
        return onboardingTileContentSubject.threadSafely()
    }

    override fun fetchSurveysOnboardingTileContent(): Completable {
        return client.getSurveyOnboardingContents()
            .cacheAndThreadSafely()
            .doOnSuccess { response -> onboardingTileContentSubject.onNext(mapSurveyOnboardingTileContentResponseToDomain(response)) }
            .ignoreElement()
            .mapErrorToDomainException()
    }

    //StateManagement
    override fun getIsSurveysOnboardingTileViewed(): Observable<Boolean> {
        return isSurveysOnboardingViewedSubject.threadSafely()
    }

    /**
     * Reads the stored flag synchronously; null means nothing has been stored yet.
     */
    override fun isSurveysOnboardingTileViewed(): Boolean? {
        return surveyDataStore.isSurveysOnboardingViewed()
    }

    override fun setSurveysOnboardingTileToViewed() {
        // Fire-and-forget: the call is subscribed here and nothing is returned. doOnTerminate runs
        // on completion and on error alike, so the flag is stored and emitted as true even when
        // the remote update fails, unlike the two set methods below that use doOnComplete.
        stateManagementRepository.setSurveysOnboardingStateToViewed().doOnTerminate {
            surveyDataStore.setSurveysOnboardingViewed(true)
            isSurveysOnboardingViewedSubject.onNext(true)
        }
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
            .subscribeIgnoreResult()
    }

    override fun fetchIsSurveysOnboardingTileViewed(isForceRefresh: Boolean): Completable {
        // Goes remote when the stored timestamp is older than five minutes or the caller forces
        // it; a zero timestamp, as set by clearSurveys, is always old enough.
        return if (hasSurveysOnboardingViewedStateCacheExpired() || isForceRefresh) {
            stateManagementRepository.getIsSurveysOnboardingViewed(true)
                .cacheAndThreadSafely()
                .doOnSuccess {
                    surveyDataStore.setSurveysOnboardingViewed(it)
                    // The timestamp is written only on success, so after an error the next call
                    // goes remote again.
                    surveyDataStore.setSurveysOnboardingViewedLastUpdatedTime(Calendar.getInstance().timeInMillis)
                    isSurveysOnboardingViewedSubject.onNext(it)
                }
                .doOnError {
                    // On failure the flag is treated as viewed, stored and emitted as true;
                    // doOnError does not swallow the error, so the returned Completable still
                    // fails.
                    surveyDataStore.setSurveysOnboardingViewed(true)
                    isSurveysOnboardingViewedSubject.onNext(true)
                }
                .ignoreElement()
                .mapErrorToDomainException()
        } else {
            // Within the window the stored value is replayed to subscribers, with null treated as
            // false.
            isSurveysOnboardingViewedSubject.onNext(surveyDataStore.isSurveysOnboardingViewed() ?: false)
            Completable.fromSingle(Single.just(surveyDataStore.isSurveysOnboardingViewed()))
        }
    }

    override fun getIsPureProfileDetailsViewed(): Observable<Boolean> {
        return isPureProfileDetailsViewedSubject.threadSafely()
    }

    override fun isPureProfileDetailsViewed(): Boolean? {
        return surveyDataStore.isPureProfileDetailsViewed()
    }

    override fun setPureProfileDetailsToViewed() {
        // Uses doOnComplete, so the local flag and subject change only when the remote update
        // succeeds.
        stateManagementRepository.setPureProfileDetailsStateToViewed().doOnComplete {
            surveyDataStore.setPureProfileDetailsViewed(true)
            isPureProfileDetailsViewedSubject.onNext(true)
        }
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
            .subscribeIgnoreResult()
    }

    override fun fetchIsPureProfileDetailsViewed(isForceRefresh: Boolean): Completable {
        return if (hasPureProfileDetailsViewedStateCacheExpired() || isForceRefresh) {
            stateManagementRepository.getIsPureProfileDetailsViewed(true)
                .cacheAndThreadSafely()
                .doOnSuccess {
                    surveyDataStore.setPureProfileDetailsViewed(it)
                    surveyDataStore.setPureProfileDetailsViewedLastUpdatedTime(Calendar.getInstance().timeInMillis)
                    isPureProfileDetailsViewedSubject.onNext(it)
                }
                .doOnError {
                    surveyDataStore.setPureProfileDetailsViewed(true)
                    isPureProfileDetailsViewedSubject.onNext(true)
                }
                .ignoreElement()
                .mapErrorToDomainException()
        } else {
            isPureProfileDetailsViewedSubject.onNext(surveyDataStore.isPureProfileDetailsViewed() ?: false)
            Completable.fromSingle(Single.just(surveyDataStore.isPureProfileDetailsViewed()))
        }
    }

    override fun getIsPeanutLabsDetailsViewed(): Observable<Boolean> {
        return isPeanutLabsDetailsViewedSubject.threadSafely()
    }

    override fun isPeanutLabsDetailsViewed(): Boolean? {
        return surveyDataStore.isPeanutLabsDetailsViewed()
    }

    override fun setPeanutLabsDetailsToViewed() {
        stateManagementRepository.setPeanutLabsDetailsStateToViewed().doOnComplete {
            surveyDataStore.setPeanutLabsDetailsViewed(true)
            isPeanutLabsDetailsViewedSubject.onNext(true)
        }
            .cacheAndThreadSafely()
            .mapErrorToDomainException()
            .subscribeIgnoreResult()
    }

    override fun fetchIsPeanutLabsDetailsViewed(isForceRefresh: Boolean): Completable {
        // Same flow as the other two fetch methods; the operands of || are reversed, so a forced
        // refresh skips reading the stored timestamp.
        return if (isForceRefresh || hasPeanutLabsDetailsViewedStateCacheExpired()) {
            stateManagementRepository.getIsPeanutLabsDetailsViewed(true)
                .cacheAndThreadSafely()
                .doOnSuccess {
                    surveyDataStore.setPeanutLabsDetailsViewed(it)
                    surveyDataStore.setPeanutLabsDetailsViewedLastUpdatedTime(Calendar.getInstance().timeInMillis)
                    isPeanutLabsDetailsViewedSubject.onNext(it)
                }
                .doOnError {
                    surveyDataStore.setPeanutLabsDetailsViewed(true)
                    isPeanutLabsDetailsViewedSubject.onNext(true)
                }
                .ignoreElement()
                .mapErrorToDomainException()
        } else {
            isPeanutLabsDetailsViewedSubject.onNext(surveyDataStore.isPeanutLabsDetailsViewed() ?: false)
            Completable.fromSingle(Single.just(surveyDataStore.isPeanutLabsDetailsViewed()))
        }
    }

    override fun clearSurveys() {
        // Only the onboarding subject is replaced; anyone who subscribed through getSurveyConfigs
        // earlier keeps the old subject and gets no later values. The provider, tile content and
        // flag subjects keep their latest values.
        surveyOnboardingSubject = BehaviorSubject.create()
        surveyDataStore.setSurveysOnboardingViewedLastUpdatedTime(0)
        surveyDataStore.setPureProfileDetailsViewedLastUpdatedTime(0)
        surveyDataStore.setPeanutLabsDetailsViewedLastUpdatedTime(0)
    }

    /**
     * Example with SURVEYS_VIEWED_STATE_CACHE_PERIOD of 300000 ms: last update at 1,000,000 and
     * now 1,200,000 gives 200,000, not expired; at 1,400,000 it gives 400,000, expired. A gap of
     * exactly 300,000 is not expired because the test is strictly greater.
     */
    private fun hasCatchExpired(lastUpdateTime: Long) =
        Calendar.getInstance().timeInMillis - lastUpdateTime > SURVEYS_VIEWED_STATE_CACHE_PERIOD

    private fun hasSurveysOnboardingViewedStateCacheExpired(): Boolean {
        return hasCatchExpired(surveyDataStore.isSurveysOnboardingViewedLastUpdatedTime())
    }

    private fun hasPureProfileDetailsViewedStateCacheExpired(): Boolean {
        return hasCatchExpired(surveyDataStore.isPureProfileDetailsViewedLastUpdatedTime())
    }

    private fun hasPeanutLabsDetailsViewedStateCacheExpired(): Boolean {
        return hasCatchExpired(surveyDataStore.isPeanutLabsDetailsViewedLastUpdatedTime())
    }

    /**
     * Retrofit interface for the three survey endpoints; each returns a Single that emits one
     * parsed response or fails.
     */
    interface SurveyClient {

        @GET("digital/flybuysappbff/v1/members/me/earnwall/configs")
        fun getSurveyConfigs(): Single<SurveyOnboardingResponse>

        @GET("digital/flybuysappbff/v1/data/viewContent?viewName=earnwall")
        fun getSurveyOnboardingContents(): Single<SurveyOnboardingTileResponse>

        @GET("digital/flybuysappbff/v1/members/me/earnwall/dashboard")
        fun getSurveyDashboard(): Single<SurveyDashboardResponse>
    }

    companion object {
        private const val SURVEYS_VIEWED_STATE_CACHE_PERIOD: Long = 300000 // 5 minutes
    }
}
