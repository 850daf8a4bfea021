/*
 * Loads the survey onboarding content and records whether the user has seen it. After inject
 * supplies the Display and Router, onPostCreate sets the confirm button's visibility from the
 * stored viewed flag, records an analytics state and subscribes to the survey configs. Each
 * emission fills the display through onSurveyOnboardingUpdated. The one subscriber follows the
 * lifecycle: resubscribed on resume, disposed on pause and cleared on destroy. Close and confirm
 * both end in navigateBack, and either can mark the onboarding tile as viewed through the use
 * case.
 */
package com.dorredor.android.sydarex.presentation.surveys

import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.SURVEY_ONBOARDING_STATE
import com.dorredor.android.sydarex.domain.surveys.SurveyRepository
import com.dorredor.android.sydarex.domain.surveys.model.SurveyOnboarding
import com.dorredor.android.sydarex.domain.surveys.usecase.GetSurveyCarouselContentsUseCase
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.surveys.mapper.mapToOnboardingContentItems
import com.dorredor.android.sydarex.presentation.surveys.model.SurveyOnboardingTile
import javax.inject.Inject

class SurveyOnboardingPresenter @Inject constructor(
    private val surveyRepository: SurveyRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val getSurveyCarouselContentsUseCase: GetSurveyCarouselContentsUseCase
) : Presenter
{
    lateinit var router: Router
    lateinit var display: Display

    // A single subscriber is kept for the presenter's lifetime so that every lifecycle callback
    // acts on the same subscription.
    private val getSurveyOnboardingSubscriber =
        ObservableSubscriber<SurveyOnboarding>(
            ::onSurveyOnboardingUpdated
        )

    // Needs inject to have run first because it uses display. The flag is compared with true, so a
    // null result counts as not viewed and shows the button.
    override fun onPostCreate()
    {
        // hide confirm button if the user already viewed the onboarding page before
        if (surveyRepository.isSurveysOnboardingTileViewed() == true) display.hideConfirmButton()
        else display.showConfirmButton()

        analyticsRepository.trackState(SURVEY_ONBOARDING_STATE)
        // Each SurveyOnboarding emitted by the configs source is passed to
        // onSurveyOnboardingUpdated.
        getSurveyOnboardingSubscriber.subscribe(surveyRepository.getSurveyConfigs())
    }

    fun inject(display: Display, router: Router)
    {
        this.display = display
        this.router = router
    }

    override fun onResume()
    {
        getSurveyOnboardingSubscriber.resubscribe()
    }

    override fun onPause()
    {
        getSurveyOnboardingSubscriber.dispose()
    }

    override fun onDestroy()
    {
        getSurveyOnboardingSubscriber.clear()
    }

    // Because the check is != true, both a null and a false flag get set; navigation back happens
    // in every case.
    fun onCloseButtonClicked()
    {
        // set the surveys onboarding tile as viewed, if not already set
        if (surveyRepository.isSurveysOnboardingTileViewed() != true)
        {
            getSurveyCarouselContentsUseCase.setSurveysOnboardingTileToViewed()
        }

        router.navigateBack()
    }

    // Unlike close, confirm writes the viewed flag without checking it first, then navigates back.
    fun onConfirmButtonClicked()
    {
        getSurveyCarouselContentsUseCase.setSurveysOnboardingTileToViewed()
        router.navigateBack()
    }

    // primaryOnboarding must be non-null: the !! throws on null, and after it the description read
    // needs no further check.
    private fun onSurveyOnboardingUpdated(surveyOnboarding: SurveyOnboarding)
    {
        display.showPrimaryTitle(surveyOnboarding.primaryOnboarding!!.title)
        display.showPrimaryDescription(surveyOnboarding.primaryOnboarding.description)
        display.showTermsAndConditions(surveyOnboarding.termsAndConditions)
        // The contents are mapped to tile models before they reach the list.
        display.updateOnboardingList(surveyOnboarding.onboardingContents.mapToOnboardingContentItems())
    }

    interface Display
    {
        fun showPrimaryTitle(title: String)
        fun showPrimaryDescription(description: String)
        fun showTermsAndConditions(terms: String)
        fun updateOnboardingList(surveyOnboardingTiles: List<SurveyOnboardingTile>)
        fun hideConfirmButton()
        fun showConfirmButton()
    }

    interface Router
    {
        fun navigateBack()
    }
}
