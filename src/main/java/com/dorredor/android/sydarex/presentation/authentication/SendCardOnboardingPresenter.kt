package com.dorredor.android.sydarex.presentation.authentication

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_CARD_HELP_STATE
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_CLOSE_ACTION
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class SendCardOnboardingPresenter @Inject constructor(
    private val analyticsRepository: AnalyticsRepository
) : Presenter {
    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Optional binders to bind presenter interfaces to the view.
     * Call this inside the view's onCreate
     */
    fun inject(display: Display, router: Router) {
        // onBackClicked uses router, so this must run first or the lateinit access throws. display
        // is stored but Display declares no members.
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        analyticsRepository.trackState(REGISTRATION_ONBOARDING_CARD_HELP_STATE)
    }

    fun onBackClicked() {
        // Tracked before the router closes the screen.
        analyticsRepository.trackAction(REGISTRATION_ONBOARDING_CLOSE_ACTION)
        router.navigateBack()
    }

    /** Interface for display */
    interface Display

    /** Interface to allow the presenter to call router functions */
    interface Router {
        fun navigateBack()
    }
}
