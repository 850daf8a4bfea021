/*
 * Starts all six survey fetches together as one Completable. Each fetch's error is swallowed, so
 * one failure neither stops the others nor fails the result.
 */
package com.dorredor.android.sydarex.domain.surveys.usecase

import com.dorredor.android.sydarex.domain.surveys.SurveyRepository
import io.reactivex.Completable
import javax.inject.Inject

class RefreshSurveysUseCase @Inject constructor(
    private val surveyRepository: SurveyRepository,
) {

    /**
     * isForceRefresh is passed only to the three viewed-flag fetches; providers, configs and tile
     * content are fetched the same way either way.
     */
    fun refresh(isForceRefresh: Boolean = false): Completable {
        return Completable.merge(
            listOf(
                surveyRepository.fetchSurveyProviders().onErrorComplete(),
                surveyRepository.fetchSurveyConfigs().onErrorComplete(),
                surveyRepository.fetchIsSurveysOnboardingTileViewed(isForceRefresh)
                    .onErrorComplete(),
                surveyRepository.fetchIsPureProfileDetailsViewed(isForceRefresh).onErrorComplete(),
                surveyRepository.fetchIsPeanutLabsDetailsViewed(isForceRefresh).onErrorComplete(),
                surveyRepository.fetchSurveysOnboardingTileContent().onErrorComplete()
            )
        )
    }
}
