/*
 * Loads the survey carousel contents as a triple of onboarding tile content, onboarding info and
 * providers, then drives the display from them. It also turns tile clicks into analytics events
 * and routing calls. The order of calls is inject, then onPostCreate to subscribe to the use case,
 * with onResume, onPause and onDestroy passed to the subscriber. A provider tile's primary action
 * opens the survey link once its details have been viewed. Before that, it marks the details
 * viewed for two known identifiers and routes to a provider onboarding screen, which is V2 when a
 * banner exists and V1 otherwise.
 */
package com.dorredor.android.sydarex.presentation.surveys.custom

import android.net.Uri
import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.SURVEY_ONBOARDING_ACKNOWLEDGE_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.SURVEY_ONBOARDING_INFO_BUTTON_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.SURVEY_ONBOARDING_TILE_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.SURVEY_PROVIDER_TILE_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.getSurveyStartedState
import com.dorredor.android.sydarex.domain.analytics.model.getViewSurveyAction
import com.dorredor.android.sydarex.domain.extensions.toAndroidUri
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.surveys.model.SurveyIdentifier
import com.dorredor.android.sydarex.domain.surveys.model.SurveyOnboarding
import com.dorredor.android.sydarex.domain.surveys.model.SurveyOnboardingTileContent
import com.dorredor.android.sydarex.domain.surveys.model.SurveyProvider
import com.dorredor.android.sydarex.domain.surveys.usecase.GetSurveyCarouselContentsUseCase
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.offers.model.Tile
import com.dorredor.android.sydarex.presentation.surveys.mapper.mapDomainProvidersToItemsV2
import com.dorredor.android.sydarex.presentation.surveys.model.SurveyCarouselOnboardingTileV2
import javax.inject.Inject
import timber.log.Timber

/**
 * Presenter for the surveys carousel containing SurveyProviders.
 */
class SurveyCarouselPresenter @Inject constructor(
    private val preferenceRepository: PreferenceRepository,
    private val getSurveyCarouselContentsUseCase: GetSurveyCarouselContentsUseCase,
    private val analyticsRepository: AnalyticsRepository
) : Presenter {

    // Presenter's display
    private lateinit var display: Display

    // Presenter's router
    private lateinit var router: Router

    /**
     * Each emitted triple is delivered to onSurveyContentsRetrieved through the method reference.
     */
    private val getSurveyCarouselContentsSubscriber = ObservableSubscriber<Triple<SurveyOnboardingTileContent?, SurveyOnboarding?, List<SurveyProvider>>>(
        this::onSurveyContentsRetrieved
    )

    interface Display {
        fun showItems(items: List<Tile>)
        fun dismissItem(item: Tile)
        fun hideItems()
        fun showEmptyState()
        fun hideEmptyState()
        fun showSurveyInfoButton()
    }

    interface Router {
        fun navigateToUri(uri: Uri)
        fun navigateToSurveyOnboarding()
        fun navigateToProviderOnboarding(surveyProvider: SurveyProvider)
        fun navigateToProviderOnboardingV2(surveyProvider: SurveyProvider)
    }

    /**
     * Must run before onPostCreate or any click callback, because display and router are lateinit
     * and would throw if read unset.
     */
    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        getSurveyCarouselContentsSubscriber.subscribe(getSurveyCarouselContentsUseCase.getContents())
    }

    override fun onResume() {
        getSurveyCarouselContentsSubscriber.resubscribe()
    }

    override fun onPause() {
        getSurveyCarouselContentsSubscriber.clear()
    }

    override fun onDestroy() {
        getSurveyCarouselContentsSubscriber.dispose()
    }

    fun onSurveyInfoClicked() {
        analyticsRepository.trackAction(SURVEY_ONBOARDING_INFO_BUTTON_ACTION)
        router.navigateToSurveyOnboarding()
    }

    internal fun onSurveyContentsRetrieved(surveyContents: Triple<SurveyOnboardingTileContent?, SurveyOnboarding?, List<SurveyProvider>>) {
        val (surveyOnboardingTileContent, surveyOnboarding, surveyProviders) = surveyContents
        Timber.d(
            "SurveyCarouselPresenter.onSurveyContentsV2Retrieved() surveyOnboardingTileContent = $surveyOnboardingTileContent, " +
                    "surveyOnboarding = $surveyOnboarding, surveyProviders = $surveyProviders"
        )

        // The info button is only ever shown here, never hidden, so a later null onboarding leaves
        // it visible.
        if (surveyOnboarding != null) {
            display.showSurveyInfoButton()
        }

        // With no providers, the onboarding tile is dropped even when its content is non-null,
        // since it is only added in the else branch.
        if (surveyProviders.isEmpty()) {
            display.showEmptyState()
            display.hideItems()
        } else {
            // For example, two providers plus non-null tile content give three tiles, with the
            // onboarding tile first; null content gives just the two provider tiles.
            val surveyTileItems = surveyProviders.mapDomainProvidersToItemsV2(this::onCardClicked, this::onPrimaryActionClicked).addOnboardingTileIfApplicable(surveyOnboardingTileContent)
            display.showItems(surveyTileItems)
            display.hideEmptyState()
        }
    }

    /**
     * When the content is null, the receiver list is returned as is; otherwise the result is a new
     * list with one onboarding tile prepended, built from a field-by-field copy of the content.
     */
    private fun List<Tile>.addOnboardingTileIfApplicable(surveyOnboardingTileContent: SurveyOnboardingTileContent?): List<Tile> =
        surveyOnboardingTileContent?.let {
            listOf(
                SurveyCarouselOnboardingTileV2(
                    this@SurveyCarouselPresenter::onOnboardingTileClicked,
                    this@SurveyCarouselPresenter::onOnboardingAcknowledged,
                    SurveyOnboardingTileContent(
                        title = it.title,
                        body = it.body,
                        bodyAction = it.bodyAction,
                        button = it.button
                    )
                )
            ) + this
        } ?: this

    /**
     * Handles navigation based on whether the panel details have been viewed
     */
    internal fun onPrimaryActionClicked(surveyProvider: SurveyProvider) {
        // The view action is tracked before the branch, so it is recorded whether or not the
        // details were viewed.
        analyticsRepository.trackAction(data = getViewSurveyAction(surveyProvider))

        // Details already viewed: the survey-started state is tracked, then the provider's
        // surveyLink is opened as an Android Uri.
        if (surveyProvider.isDetailsViewed) {
            analyticsRepository.trackState(getSurveyStartedState(surveyProvider))
            router.navigateToUri(surveyProvider.surveyLink.toAndroidUri())
        } else {
            // The two identifier checks are independent. A provider that matches neither marks
            // nothing as viewed but still routes to onboarding.
            if (surveyProvider.detailTileIdentifierId == SurveyIdentifier.PUREPROFILE.value) {
                getSurveyCarouselContentsUseCase.setPureProfileDetailsToViewed()
            }
            if (surveyProvider.detailTileIdentifierId == SurveyIdentifier.PEANUTLABS.value) {
                getSurveyCarouselContentsUseCase.setPeanutLabsDetailsToViewed()
            }

            handleProviderOnboardingNavigationForV2(surveyProvider)
        }
    }

    /**
     * Handles the tile clicked event
     */
    internal fun onCardClicked(surveyProvider: SurveyProvider) {
        // Unlike the primary action, a card click always routes to onboarding and never marks the
        // details viewed or opens the survey link.
        analyticsRepository.trackAction(data = SURVEY_PROVIDER_TILE_ACTION)
        handleProviderOnboardingNavigationForV2(surveyProvider)
    }

    /**
     * Handles the onboarding tile acknowledge button event
     */
    internal fun onOnboardingAcknowledged(item: Tile) {
        analyticsRepository.trackAction(data = SURVEY_ONBOARDING_ACKNOWLEDGE_ACTION)
        // Removes the tile only from the adapter; nothing here records the acknowledgement.
        display.dismissItem(item)
    }

    /**
     * Handles the onboarding tile clicked event
     */
    internal fun onOnboardingTileClicked() {
        analyticsRepository.trackAction(data = SURVEY_ONBOARDING_TILE_ACTION)
        router.navigateToSurveyOnboarding()
    }

    /**
     * A non-null providerBanner selects the V2 onboarding screen. Because that call returns Unit,
     * which is non-null, the elvis branch runs only when the banner is null.
     */
    private fun handleProviderOnboardingNavigationForV2(surveyProvider: SurveyProvider) =
        surveyProvider.providerBanner?.run {
            router.navigateToProviderOnboardingV2(surveyProvider)
        } ?: router.navigateToProviderOnboarding(surveyProvider)
}
