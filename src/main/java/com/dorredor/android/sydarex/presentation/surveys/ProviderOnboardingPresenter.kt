/*
 * Drives the provider onboarding screen without touching Android views. The activity first calls
 * inject to bind its Display and Router, then calls onIntentReceived with the provider. That call
 * fills the screen, records an analytics state and marks the onboarding as read. Later click
 * callbacks use the stored provider to close the screen, open its information link, or log a
 * survey view action and open the survey.
 */
package com.dorredor.android.sydarex.presentation.surveys

import android.net.Uri
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.getSurveyProviderOnboardingState
import com.dorredor.android.sydarex.domain.analytics.model.getViewSurveyAction
import com.dorredor.android.sydarex.domain.extensions.toAndroidUri
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.surveys.model.SurveyProvider
import com.dorredor.android.sydarex.presentation.common.Presenter
import java.net.URI
import javax.inject.Inject

class ProviderOnboardingPresenter @Inject constructor(private val preferenceRepository: PreferenceRepository,
                                                      private val analyticsRepository: AnalyticsRepository) : Presenter {

    /**
     * Set only in onIntentReceived, so the click handlers throw if they run before it.
     */
    private lateinit var surveyProvider: SurveyProvider

    /// region Display Methods
    interface Display {
        fun showProviderLogo(url: URI)

        fun showProviderName(name: String)

        fun showOnboardingSpiel(text: String)

        fun showInformationButton(providerName: String)
    }
    /// endregion

    /// region Router Methods
    interface Router {
        fun navigateToUri(uri: Uri)

        fun closeOnboarding()
    }
    /// endregion

    private lateinit var display: Display
    /**
     * Both set by inject, which must run before onIntentReceived.
     */
    private lateinit var router: Router

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun onIntentReceived(surveyProvider: SurveyProvider) {
        this.surveyProvider = surveyProvider
        display.showProviderLogo(surveyProvider.providerLogo)
        display.showProviderName(surveyProvider.name)
        display.showOnboardingSpiel(surveyProvider.providerInformation)
        display.showInformationButton(surveyProvider.name)
        // Tracking and the read mark repeat every time onIntentReceived runs, for example when the
        // activity is recreated; the read mark is keyed by provider name.
        analyticsRepository.trackState(getSurveyProviderOnboardingState(surveyProvider))
        preferenceRepository.setSurveyProviderOnboardingToRead(surveyProvider.name)
    }

    fun onCloseClicked() {
        router.closeOnboarding()
    }

    fun onInformationButtonClicked() {
        router.navigateToUri(surveyProvider.informationLink.toAndroidUri())
    }

    /**
     * The action is logged, the survey link is opened, and then the onboarding is closed, so the
     * screen does not stay behind the opened link.
     */
    fun onGotItClicked() {
        analyticsRepository.trackAction(getViewSurveyAction(surveyProvider))
        router.navigateToUri(surveyProvider.surveyLink.toAndroidUri())
        router.closeOnboarding()
    }

}
