/*
 * Loads the fuel toggle confirmation content from VelocityRepository and pushes it to a Display,
 * and can close through a Router. A caller first calls one of the inject overloads and then
 * onPostCreate, which starts a refresh and subscribes to the contents stream. Each emission goes
 * to onFuelOnboardingRetrieved, which fills the display.
 */
package com.dorredor.android.sydarex.presentation.fuel

import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.domain.velocity.model.VelocityFuelTrackerViewContents
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class FuelToggleCompletePresenter @Inject constructor(
        private val velocityRepository: VelocityRepository) : Presenter {

    interface Display {
        fun showContent(title: String, description: String)
        fun showPrimaryButton(text: String)
    }

    interface Router {
        fun navigateBack()
    }

    private lateinit var display: FuelToggleCompletePresenter.Display

    private val getFuelOnboardingSubscriber =
            ObservableSubscriber<VelocityFuelTrackerViewContents>(::onFuelOnboardingRetrieved)

    /**
     * This must come before onPostCreate, because display is lateinit and content delivered
     * earlier would throw.
     */
    fun inject(display: FuelToggleCompletePresenter.Display) {
        this.display = display
    }

    /**
     * The bottom sheet closes itself and passes no router; the activity passes one.
     */
    private var router: Router? = null

    fun inject(display: FuelToggleCompletePresenter.Display, router: Router) {
        inject(display)
        this.router = router
    }

    fun onBackClicked() {
        // Both handlers do nothing when no router was injected.
        router?.navigateBack()
    }

    fun onConfirmClicked() {
        router?.navigateBack()
    }

    override fun onPostCreate() {
        // The refresh result is ignored, and new content reaches the display only through the
        // subscription below.
        velocityRepository.refreshVelocityFuelTrackerViewContent()
                .subscribeIgnoreResult()

        getFuelOnboardingSubscriber.subscribe(
                velocityRepository.velocityFuelTrackerViewContents)
    }

    internal fun onFuelOnboardingRetrieved(velocityFuelTrackerViewContents: VelocityFuelTrackerViewContents) {
        // Only the fuelTogglePointsSwitch part is used. Its header title, description and primary
        // button title map to the display's title, text and button.
        val fuelOnboarding = velocityFuelTrackerViewContents.fuelTogglePointsSwitch

        display.showContent(fuelOnboarding.fuelTogglePointsSwitchHeaderTitle,
                fuelOnboarding.fuelTogglePointsSwitchDescription)
        display.showPrimaryButton(fuelOnboarding.primaryButtonTitle)

    }
}
