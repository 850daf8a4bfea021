/*
 * Builds the onboarding flow from the list of screens returned by the use case. The use case is
 * told whether an offer id is present. The display gets one page per screen, and the pager
 * indicator is shown only when there are several screens. An empty list, or a back press on the
 * first page, closes onboarding. Depending on navigateOnComplete, closing either routes to the
 * main screen with the offer id or just finishes.
 */
package com.dorredor.android.sydarex.presentation.startup

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.getNotificationAnalyticsData
import com.dorredor.android.sydarex.domain.fuel.usecase.RefreshFuelDocketSplashContentUseCase
import com.dorredor.android.sydarex.domain.startup.usecase.GetOnboardingScreensUseCase
import com.dorredor.android.sydarex.domain.startup.usecase.OnboardingScreen
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class OnboardingPresenter @Inject constructor(
    private val getOnboardingScreensUseCase: GetOnboardingScreensUseCase,
    private val refreshFuelDocketContentUseCase: RefreshFuelDocketSplashContentUseCase,
    private val analyticsRepository: AnalyticsRepository
) : Presenter {

    lateinit var display: Display
    lateinit var router: Router
    /**
     * This stays true unless the intent says otherwise, so by default completing onboarding opens
     * the main screen.
     */
    private var navigateOnComplete: Boolean = true
    var offerId: String? = null

    override fun onPostCreate() {
        super.onPostCreate()
        // execute returns the screen list directly, and apply hands it to
        // onOnboardingScreensRetrieved right away. display and router must already be injected at
        // this point.
        getOnboardingScreensUseCase.execute(!offerId.isNullOrBlank())
            .apply(::onOnboardingScreensRetrieved)
    }

    fun inject(
        display: Display,
        router: Router
    ) {
        this.display = display
        this.router = router
    }

    private fun onOnboardingScreensRetrieved(screens: List<OnboardingScreen>) {
        // For three screens the indicator is shown with a count of 3. A single screen keeps it
        // hidden.
        if (screens.size > 1) {
            display.showPager(screens.size)
        }

        if (screens.isEmpty()) {
            closeOnboarding()
            return
        } else {
            screens.forEachIndexed { index, onboardingScreen ->
                val isLastPage = index == (screens.size - 1)

                when (onboardingScreen) {
                    OnboardingScreen.Velocity -> {
                        display.addVelocityOnboardingScreen(
                            isLastPage, navigateOnComplete
                        )
                    }
                }
            }
        }
    }

    private fun closeOnboarding() {
        if (navigateOnComplete) {
            router.navigateToMainActivity(offerId)
        } else {
            router.finishOnboarding()
        }
    }

    private fun onOnboardingScreensError(throwable: Throwable) {
        closeOnboarding()
    }

    /**
     * On the first page there is nothing to go back to, so onboarding is closed rather than paged.
     */
    fun onBackPressed(isFirstPage: Boolean) {
        if (isFirstPage) {
            closeOnboarding()
        } else {
            router.navigateBackAPage()
        }
    }

    fun onIntentReceived(navigateOnComplete: Boolean, offerId: String?) {
        this.navigateOnComplete = navigateOnComplete
        this.offerId = offerId
        // Notification analytics are tracked only for a non-blank offer id. The empty default from
        // makeIntent is therefore not tracked.
        if (!offerId.isNullOrBlank()) {
            analyticsRepository.trackAction(getNotificationAnalyticsData())
        }
    }

    interface Router {
        fun navigateToMainActivity(offerId: String?)
        fun navigateBackAPage()
        fun finishOnboarding()
    }

    interface Display {
        fun addVelocityOnboardingScreen(
            isLastPage: Boolean, navigateOnComplete: Boolean
        )

        fun showPager(count: Int)
        fun disableSwipe()
    }
}
