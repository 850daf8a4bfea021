/*
 * Drives a fuel onboarding screen: on start it loads preferences and velocity fuel tracker content
 * together, then fills the Display from the cached tracker content and picks the button set from
 * the current fuel preference. Confirming while the preference is not eight points saves the
 * points preference, schedules a delayed offer refresh and routes to a completion screen. Two
 * CompletableSubscriber fields carry the load and the preference change across lifecycle
 * callbacks. inject must run before onPostCreate or any click handler, since every path reaches
 * display or router.
 */
package com.dorredor.android.sydarex.presentation.fuel.v2

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.FUEL_ONBOARDING_MAYBE_LATER_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.FUEL_ONBOARDING_STATE
import com.dorredor.android.sydarex.domain.analytics.model.CEXP_FUEL_ONBOARDING_CLOSE_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.CEXP_FUEL_ONBOARDING_MAYBE_LATER_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.CEXP_FUEL_ONBOARDING_SWITCH_TO_POINTS_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.getFuelOnboardingConfirmAnalyticAction
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.offers.usecase.RefreshOfferCategoriesUseCase
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.domain.velocity.model.OfferWhenCentsPreferenceLearnMore
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.fuel.model.FuelOnboardingItemV2
import com.dorredor.android.sydarex.presentation.offers.model.Tile
import io.reactivex.Completable
import javax.inject.Inject
import java.util.concurrent.TimeUnit

class FuelOnboardingPresenterV2 @Inject constructor(
    private val preferenceRepository: PreferenceRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val velocityRepository: VelocityRepository,
    private val refreshOfferCategoriesUseCase: RefreshOfferCategoriesUseCase
) : Presenter {

    /**
     * Set only through inject; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var display: Display

    lateinit var router: Router

    /**
     * Success and failure both lead to updateContent, so the screen renders from whatever content
     * was last cached, even when the refresh fails.
     */
    private val getFuelOnboardingSubscriber = CompletableSubscriber(
        onComplete = this::onFuelOnboardingRetrievedSuccess,
        onError = this::onFuelOnboardingRetrievedError
    )

    private val changeFuelPreferenceSubscriber = CompletableSubscriber(
        onComplete = this::onChangeFuelPreferenceToPointsComplete,
        onError = this::onChangeFuelPreferenceToPointsError
    )

    override fun onPostCreate() {
        analyticsRepository.trackState(FUEL_ONBOARDING_STATE)
        // Completable.merge subscribes to both sources at once and completes when both do; the
        // first error ends the merge and disposes the other source.
        val getFuelOnboardingCompletable = Completable.merge(
            listOf(
                preferenceRepository.fetchPreferences(),
                velocityRepository.refreshVelocityFuelTrackerViewContent().ignoreElement()
            )
        ).doOnSubscribe {
            display.showFullPageLoading()
        }.doAfterTerminate {
            // doAfterTerminate runs on completion or error but not on disposal, so a pause during
            // loading skips this hide.
            display.hideFullPageLoading()
        }
        // Handing the chain to the subscriber lets onResume, onPause and onDestroy act on it
        // later.
        getFuelOnboardingSubscriber.subscribe(getFuelOnboardingCompletable)
    }

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    /**
     * Pairs with onPause so that both pending operations follow the screen's visible lifetime.
     */
    override fun onResume() {
        getFuelOnboardingSubscriber.resubscribe()
        changeFuelPreferenceSubscriber.resubscribe()
    }

    override fun onPause() {
        getFuelOnboardingSubscriber.dispose()
        changeFuelPreferenceSubscriber.dispose()
    }

    override fun onDestroy() {
        getFuelOnboardingSubscriber.clear()
        changeFuelPreferenceSubscriber.clear()
    }

    fun onBackClicked() {
        router.navigateBack()
    }

    fun onCloseButtonClicked() {
        analyticsRepository.trackAction(CEXP_FUEL_ONBOARDING_CLOSE_ACTION)
        router.navigateBack()
    }

    /**
     * Two separate analytics actions are recorded for the same tap before leaving.
     */
    fun onMaybeLaterClicked() {
        analyticsRepository.trackAction(FUEL_ONBOARDING_MAYBE_LATER_ACTION)
        analyticsRepository.trackAction(CEXP_FUEL_ONBOARDING_MAYBE_LATER_ACTION)
        router.navigateBack()
    }

    fun onConfirmButtonClicked() {
        // The analytics action is chosen from the preference as it stood before any change made
        // below.
        analyticsRepository.trackAction(getFuelOnboardingConfirmAnalyticAction(preferenceRepository.isFuelPreferenceEightPoints()))
        if (preferenceRepository.isFuelPreferenceEightPoints()) {
            router.navigateBack()
        } else {
            // Only this branch records the switch action, and only when the user was not already
            // on points.
            analyticsRepository.trackAction(CEXP_FUEL_ONBOARDING_SWITCH_TO_POINTS_ACTION)
            // Passing true asks for the points preference; the refresh in doOnSuccess starts only
            // after the save succeeds, and ignoreElement drops the saved value.
            val setFuelPreferencePointsSingle = preferenceRepository.setFuelPreference(true)
            val setFuelPreferencePointsCompletable = setFuelPreferencePointsSingle.doOnSuccess {
                refreshOffers()
            }.ignoreElement()
            val setFuelPreferencePointsObservable = setFuelPreferencePointsCompletable.doOnSubscribe {
                display.showLoading()
            }.doAfterTerminate {
                display.hideLoading()
            }
            // Completion routes to the toggle-complete screen and failure shows the generic error
            // dialog, through the subscriber callbacks below.
            changeFuelPreferenceSubscriber.subscribe(setFuelPreferencePointsObservable)
        }
    }

    /**
     * Runs as a separate subscription, held by neither subscriber field, and starts ten seconds
     * after subscription; its result is ignored.
     */
    private fun refreshOffers() {
        refreshOfferCategoriesUseCase
            .execute()
            .delaySubscription(10, TimeUnit.SECONDS)
            .subscribeIgnoreResult()
    }

    internal fun onFuelOnboardingRetrievedSuccess() {
        updateContent()
    }

    internal fun onFuelOnboardingRetrievedError(error: Throwable) {
        updateContent()
    }

    /**
     * Reads lastKnownVelocityFuelTrackerViewContent instead of a fetch result, so a failed refresh
     * can still show earlier cached content; null means nothing cached and gives the generic
     * error.
     */
    private fun updateContent() {
        val content = velocityRepository.lastKnownVelocityFuelTrackerViewContent
        if (content != null) {
            val preferenceLearnMore = content.offerWhenCentsPreferenceLearnMore
            display.showPrimaryTitle(preferenceLearnMore.preferenceLearnMoreHeaderTitle)
            display.showPrimaryDescription(preferenceLearnMore.preferenceLearnMoreHeaderDescription)
            display.showOnboardingStepsTitle(preferenceLearnMore.accelerateHeaderTitle)
            display.updateOnboardingList(preferenceLearnMore.mapToOnboardingSteps())
            display.showFooterDescription(preferenceLearnMore.accelerateFooterDescription)
            display.showDocketInstruction(
                preferenceLearnMore.stackPointsHeaderTitle,
                preferenceLearnMore.stackPointsPresentDocketHeaderTitle,
                preferenceLearnMore.stackPointsPresentDocketDescription
            )
            // With points already chosen the primary button reads as got it and the maybe-later
            // button is hidden, so the secondary text is not set; otherwise the primary button
            // offers the switch to points.
            if (preferenceRepository.isFuelPreferenceEightPoints()) {
                display.setPrimaryButtonText(preferenceLearnMore.primaryButtonGotItTitle)
                display.hideMaybeLaterButton()
            } else {
                display.setPrimaryButtonText(preferenceLearnMore.primaryButtonSwitchToPointsTitle)
                display.setSecondaryButtonText(preferenceLearnMore.secondaryButtonTitle)
            }
            // Content is revealed only after every text and list is set.
            display.showPageContent()
        } else {
            display.showGenericError()
        }
    }

    /**
     * Builds three steps in fixed order, each with its own icon and sharing one layout as
     * viewType. Because the list is passed to updateOnboardingList, FuelOnboardingItemV2 must be a
     * Tile.
     */
    private fun OfferWhenCentsPreferenceLearnMore.mapToOnboardingSteps(): List<FuelOnboardingItemV2> {
        return listOf(
            FuelOnboardingItemV2(
                title = accelerateChoosePointsOfferHeaderTitle,
                description = accelerateChoosePointsOfferHeaderDescription,
                image = R.drawable.ic_fuel_toggle,
                viewType = R.layout.item_fuel_onboarding_content_v2
            ),
            FuelOnboardingItemV2(
                title = accelerateFillUpAtColesExpressHeaderTitle,
                description = accelerateFillUpAtColesExpressHeaderDescription,
                image = R.drawable.ic_fuel_pump,
                viewType = R.layout.item_fuel_onboarding_content_v2
            ),
            FuelOnboardingItemV2(
                title = accelerateSpendInStoreHeaderTitle,
                description = accelerateSpendInStoreHeaderDescription,
                image = R.drawable.ic_fuel_receipt,
                viewType = R.layout.item_fuel_onboarding_content_v2
            )
        )
    }

    internal fun onChangeFuelPreferenceToPointsComplete() {
        router.navigateToFuelToggleComplete()
    }

    /**
     * The throwable is not shown; the dialog uses fixed generic title and message string
     * resources.
     */
    internal fun onChangeFuelPreferenceToPointsError(throwable: Throwable) {
        display.showChangePreferenceError(
            R.string.generic_error_title,
            R.string.generic_error_message
        )
    }

    /**
     * Implemented by the screen's host to move between screens; set through inject.
     */
    interface Router {
        fun navigateToFuelToggleComplete()
        fun navigateBack()
    }

    /**
     * View contract the presenter drives; the two loading pairs are distinct, one covering the
     * full page during the first load and one covering the preference change.
     */
    interface Display {
        fun showFullPageLoading()
        fun hideFullPageLoading()
        fun updateOnboardingList(onboardingItems: List<Tile>)
        fun showPrimaryTitle(title: String)
        fun showPrimaryDescription(description: String)
        fun showOnboardingStepsTitle(title: String)
        fun showFooterDescription(footerDescription: String)
        fun showPageContent()
        fun showGenericError()
        fun showLoading()
        fun hideLoading()
        fun showDocketInstruction(heading: String, instructionTitle: String, instructionDescription: String)
        fun setPrimaryButtonText(text: String)
        fun setSecondaryButtonText(text: String)
        fun hideMaybeLaterButton()
        fun showChangePreferenceError(title: Int, message: Int)
    }
}
