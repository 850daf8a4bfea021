/*
 * Drives a provider onboarding screen for one SurveyProvider. The host first hands over its
 * Display and Router through inject. onIntentReceived then stores the provider, fills the display
 * from it, marks that provider's onboarding as read in preferences and records an analytics state.
 * The click handlers later read the stored provider to open its information or survey link through
 * the Router, so inject and onIntentReceived must both run before any handler.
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

class ProviderOnboardingPresenterV2 @Inject constructor(
    private val preferenceRepository: PreferenceRepository,
    private val analyticsRepository: AnalyticsRepository
) : Presenter
{
    private lateinit var surveyProvider: SurveyProvider

    private lateinit var router: Router
    private lateinit var display: Display

    fun inject(display: Display, router: Router)
    {
        this.display = display
        this.router = router
    }

    // Needs inject to have run first because it uses display, and it sets the provider that every
    // later click handler reads.
    fun onIntentReceived(surveyProvider: SurveyProvider)
    {
        this.surveyProvider = surveyProvider

        surveyProvider.providerBanner?.let { display.showProviderBanner(it) }
        display.showProviderLogo(surveyProvider.providerLogo)
        display.showProviderName(surveyProvider.name)
        // A null or empty header hides the redirect message instead of showing it with no text.
        if (surveyProvider.header.isNullOrEmpty())
        {
            display.hideRedirectMessage()
        }
        else
        {
            display.showRedirectMessage(surveyProvider.header)
        }
        display.showOnboardingSpiel(surveyProvider.providerInformation)
        display.showInformationView(surveyProvider.name)
        // The read flag is saved by provider name as soon as the screen is filled, before the user
        // taps anything.
        preferenceRepository.setSurveyProviderOnboardingToRead(surveyProvider.name)

        // The link is checked through its string form; an empty one hides the OK button, and
        // nothing in this presenter shows it again.
        if (surveyProvider.surveyLink.toString().isEmpty()) display.hideOkButton()

        analyticsRepository.trackState(getSurveyProviderOnboardingState(surveyProvider))
    }

    fun onCloseClicked()
    {
        router.closeOnboarding()
    }

    fun onInformationViewClicked()
    {
        router.navigateToUri(surveyProvider.informationLink.toAndroidUri())
    }

    fun onGotItClicked()
    {
        // The action is tracked before navigation, then the onboarding is closed after the survey
        // link is handed to the Router.
        analyticsRepository.trackAction(getViewSurveyAction(surveyProvider))
        router.navigateToUri(surveyProvider.surveyLink.toAndroidUri())
        router.closeOnboarding()
    }

    interface Display
    {
        fun showProviderBanner(url: URI)
        fun showProviderLogo(url: URI)
        fun showProviderName(name: String)
        fun showInformationView(providerName: String)
        fun showRedirectMessage(message: String)
        fun hideRedirectMessage()
        fun showOnboardingSpiel(text: String)
        fun hideOkButton()
    }

    interface Router
    {
        fun navigateToUri(uri: Uri)
        fun closeOnboarding()
    }
}
