/*
 * Contract for survey data: fetch methods return Completable for providers, configs, tile content
 * and viewed flags, matching get methods expose them as Observable streams, and nullable accessors
 * give the current flag value.
 */
package com.dorredor.android.sydarex.domain.surveys

import com.dorredor.android.sydarex.domain.surveys.model.SurveyOnboarding
import com.dorredor.android.sydarex.domain.surveys.model.SurveyOnboardingTileContent
import com.dorredor.android.sydarex.domain.surveys.model.SurveyProvider

import io.reactivex.Completable
import io.reactivex.Observable

interface SurveyRepository {
    fun fetchSurveyProviders(): Completable

    fun fetchSurveyConfigs(): Completable

    fun fetchSurveysOnboardingTileContent(): Completable

    fun fetchIsPureProfileDetailsViewed(isForceRefresh: Boolean = false): Completable

    fun fetchIsSurveysOnboardingTileViewed(isForceRefresh: Boolean = false): Completable

    /**
     * Unlike the other two viewed-flag fetches, this one defaults isForceRefresh to true.
     */
    fun fetchIsPeanutLabsDetailsViewed(isForceRefresh: Boolean = true): Completable

    fun getIsSurveysOnboardingTileViewed(): Observable<Boolean>

    fun setSurveysOnboardingTileToViewed()

    fun getIsPureProfileDetailsViewed(): Observable<Boolean>

    /**
     * Nullable result, so null is distinct from false and callers must handle it.
     */
    fun isPureProfileDetailsViewed(): Boolean?

    fun setPureProfileDetailsToViewed()

    fun getIsPeanutLabsDetailsViewed(): Observable<Boolean>

    fun isSurveysOnboardingTileViewed(): Boolean?

    fun setPeanutLabsDetailsToViewed()

    fun isPeanutLabsDetailsViewed(): Boolean?

    fun getSurveyProviders(): Observable<List<SurveyProvider>>

    fun getSurveyConfigs(): Observable<SurveyOnboarding>

    fun getSurveysOnboardingTileContent(): Observable<SurveyOnboardingTileContent>

    fun clearSurveys()
}
