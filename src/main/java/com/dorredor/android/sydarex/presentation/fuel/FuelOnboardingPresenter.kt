/*
 * Drives the fuel onboarding screen. On post-create it records an analytics state and subscribes
 * to the onboarding content, which is pushed into the Display once it arrives. Clicks either close
 * the screen through the Router or switch the fuel preference to points asynchronously and then
 * route to the completion screen. Lifecycle callbacks are forwarded to both subscribers, and
 * Display and Router must be supplied through inject before onPostCreate or any click can reach
 * them.
 */
package com.dorredor.android.sydarex.presentation.fuel

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.FUEL_ONBOARDING_MAYBE_LATER_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.FUEL_ONBOARDING_STATE
import com.dorredor.android.sydarex.domain.analytics.model.getFuelOnboardingConfirmAnalyticAction
import com.dorredor.android.sydarex.domain.fuel.FuelRepository
import com.dorredor.android.sydarex.domain.fuel.model.FuelOnboarding
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.fuel.model.FuelOnboardingTile
import javax.inject.Inject

class FuelOnboardingPresenter @Inject constructor(private val fuelRepository: FuelRepository,
                                                  private val preferenceRepository: PreferenceRepository,
                                                  private val analyticsRepository: AnalyticsRepository) : Presenter {

    interface Router {
        fun navigateBack()
        fun navigateToFuelToggleComplete()
    }

    interface Display {
        fun setPrimaryButtonText(text: Int)
        fun showPrimaryTitle(title: String)
        fun showPrimaryDescription(description: String)
        fun showOnboardingStepsTitle(title: String)
        fun updateOnboardingList(fuelOnboardingTiles: List<FuelOnboardingTile>)
        fun updateValueProposition(superline: String, mainline: String, subline: String)
        fun showLoading()
        fun hideLoading()
        fun showChangePreferenceError(title: Int, message: Int)
        fun hideMaybeLaterButton()
    }

    /**
     * Both are lateinit, so a callback that uses them before inject has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var router: Router
    lateinit var display: Display

    /**
     * Callbacks are bound by method reference, so repository results and errors arrive in the
     * private handlers further down.
     */
    private val getFuelOnboardingSubscriber = ObservableSubscriber(this::onFuelOnboardingRetrieved)
    private val changeFuelPreferenceSubscriber = CompletableSubscriber(
            this::onChangeFuelPreferenceToPointsComplete,
            this::onChangeFuelPreferenceToPointsError
    )

    override fun onPostCreate() {
        analyticsRepository.trackState(FUEL_ONBOARDING_STATE)
        getFuelOnboardingSubscriber.subscribe(fuelRepository.getFuelOnboarding())
    }

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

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
        router.navigateBack()
    }

    fun onMaybeLaterClicked() {
        analyticsRepository.trackAction(FUEL_ONBOARDING_MAYBE_LATER_ACTION)
        router.navigateBack()
        // The onboarding is marked read only after navigation is requested, so leaving via maybe
        // later counts as seen, while back and close leave it unread.
        preferenceRepository.setFuelOnboardingToRead()
    }

    fun onConfirmButtonClicked() {
        // The analytics action is picked from the preference as it stands before any change is
        // made below.
        analyticsRepository.trackAction(getFuelOnboardingConfirmAnalyticAction(preferenceRepository.isFuelPreferenceEightPoints()))

        if (preferenceRepository.isFuelPreferenceEightPoints()) {
            router.navigateBack()
        } else {
            // Taken only when the preference is not yet points. The Single or Maybe result is
            // reduced to a Completable, and loading shows on subscribe. It hides after either
            // completion or error, and then the matching handler runs.
            changeFuelPreferenceSubscriber.subscribe(
                    preferenceRepository
                            .setFuelPreference(true)
                            .ignoreElement()
                            .doOnSubscribe { display.showLoading() }
                            .doAfterTerminate { display.hideLoading() }
            )
        }
        // Runs in both branches, and in the second it runs right after subscribing, without
        // waiting for the preference change to finish.
        preferenceRepository.setFuelOnboardingToRead()
    }

    private fun onFuelOnboardingRetrieved(fuelOnboarding: FuelOnboarding) {
        // Users already on points get the got-it label and no maybe-later option. Everyone else
        // keeps both buttons, with the onboarding label on the primary one.
        if (preferenceRepository.isFuelPreferenceEightPoints()) {
            display.setPrimaryButtonText(R.string.great_got_it)
            display.hideMaybeLaterButton()
        } else {
            display.setPrimaryButtonText(R.string.fuel_onboarding_primary_button_label)
        }
        display.showPrimaryTitle(fuelOnboarding.summary.title)
        display.showPrimaryDescription(fuelOnboarding.summary.description)
        display.showOnboardingStepsTitle(fuelOnboarding.onboarding.title)
        display.updateOnboardingList(mapToOnboardingContentItems(fuelOnboarding))
        with(fuelOnboarding.valueProposition) { display.updateValueProposition(superline, mainline, subline) }
    }

    /**
     * Maps each content entry to one tile in the same order, all using the
     * item_fuel_onboarding_content layout, so empty content gives an empty list.
     */
    private fun mapToOnboardingContentItems(fuelOnboarding: FuelOnboarding): List<FuelOnboardingTile> {
        return fuelOnboarding.onboarding.content.map {
            FuelOnboardingTile(it.title, it.description, it.image, R.layout.item_fuel_onboarding_content)
        }
    }

    private fun onChangeFuelPreferenceToPointsComplete() {
        router.navigateToFuelToggleComplete()
    }

    /**
     * The throwable is not inspected, so every failure shows the same generic title and message.
     */
    private fun onChangeFuelPreferenceToPointsError(throwable: Throwable) {
        display.showChangePreferenceError(R.string.generic_error_title, R.string.generic_error_message)
    }
}
