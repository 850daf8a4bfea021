/*
 * Builds the data for a survey carousel by combining the repository's viewed flags, onboarding
 * tile content, survey configs and provider list into one stream. Each emission hides the tile or
 * the configs when they should not show, and sets each matching provider's viewed flag. The three
 * setter methods pass viewed flags straight to the repository.
 */
package com.dorredor.android.sydarex.domain.surveys.usecase

import com.dorredor.android.sydarex.domain.surveys.SurveyRepository
import com.dorredor.android.sydarex.domain.surveys.model.SurveyIdentifier
import com.dorredor.android.sydarex.domain.surveys.model.SurveyOnboarding
import com.dorredor.android.sydarex.domain.surveys.model.SurveyOnboardingTileContent
import com.dorredor.android.sydarex.domain.surveys.model.SurveyProvider
import io.reactivex.Observable
import javax.inject.Inject

class GetSurveyCarouselContentsUseCase @Inject constructor(
    private val surveyRepository: SurveyRepository,
) {

    /**
     * combineLatest emits only once all six sources have emitted, and it runs again on each later
     * emission. The startWith defaults let tile content and configs emit before they load, but the
     * three flags and the provider list still hold back the first result.
     */
    fun getContents(): Observable<Triple<SurveyOnboardingTileContent?, SurveyOnboarding?, List<SurveyProvider>>> {
        return Observable.combineLatest(
            surveyRepository.getIsSurveysOnboardingTileViewed(),
            surveyRepository.getIsPureProfileDetailsViewed(),
            surveyRepository.getIsPeanutLabsDetailsViewed(),
            surveyRepository.getSurveysOnboardingTileContent().startWith(SurveyOnboardingTileContent()),
            surveyRepository.getSurveyConfigs().startWith(SurveyOnboarding(null, listOf())),
            surveyRepository.getSurveyProviders(),
            { isSurveysOnboardingTileViewed, isPureProfileDetailsViewed, isPeanutLabsDetailsViewed, surveysOnboardingTileContent, surveyConfigs, surveyProviders ->
                var rtnContents: SurveyOnboardingTileContent? = surveysOnboardingTileContent
                // The tile is returned as null when it was already viewed or its title is empty.
                if (isSurveysOnboardingTileViewed || rtnContents!!.title.isEmpty()) {
                    rtnContents = null
                }
                var rtnConfigs: SurveyOnboarding? = surveyConfigs
                // Configs become null when there is no primary onboarding, as with the startWith
                // placeholder built with null.
                if (rtnConfigs!!.primaryOnboarding == null) {
                    rtnConfigs = null
                }
                // Providers in the emitted list are changed in place rather than copied; a
                // provider matching neither identifier keeps its current flag.
                surveyProviders.forEach {
                    if (it.detailTileIdentifierId == SurveyIdentifier.PUREPROFILE.value) {
                        it.isDetailsViewed = isPureProfileDetailsViewed
                    }
                    if (it.detailTileIdentifierId == SurveyIdentifier.PEANUTLABS.value) {
                        it.isDetailsViewed = isPeanutLabsDetailsViewed
                    }
                }
                Triple(rtnContents, rtnConfigs, surveyProviders)
            })
    }

    fun setSurveysOnboardingTileToViewed() {
        surveyRepository.setSurveysOnboardingTileToViewed()
    }

    fun setPureProfileDetailsToViewed() {
        surveyRepository.setPureProfileDetailsToViewed()
    }

    fun setPeanutLabsDetailsToViewed() {
        surveyRepository.setPeanutLabsDetailsToViewed()
    }
}
