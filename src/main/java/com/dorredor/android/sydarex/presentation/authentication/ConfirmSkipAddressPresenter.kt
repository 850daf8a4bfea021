/*
 * Records analytics for the skip-address confirmation and hands the user's choice to the Router.
 * inject must run before any handler, because display and router are lateinit and would throw if
 * read first. onPostCreate logs the screen state, and each handler asks the router to navigate.
 */
package com.dorredor.android.sydarex.presentation.authentication

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_CLOSE_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REGISTRATION_ONBOARDING_SKIP_SEND_CARD_STATE
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class ConfirmSkipAddressPresenter @Inject constructor(
        private val analyticsRepository: AnalyticsRepository
) : Presenter {
    private lateinit var display: Display
    private lateinit var router: Router

    fun inject(display: Display,
               router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        analyticsRepository.trackState(REGISTRATION_ONBOARDING_SKIP_SEND_CARD_STATE)
    }

    fun onGotItClicked() {
        router.navigateToHome()
    }

    fun onBackClicked() {
        // The close action is tracked before navigating away.
        analyticsRepository.trackAction(REGISTRATION_ONBOARDING_CLOSE_ACTION)
        router.navigateBack()
    }

    /**
     * Declares no members, so the screen offers nothing beyond routing.
     */
    interface Display

    interface Router {
        fun navigateToAppOnboarding()
        fun navigateToHome()
        fun navigateBack()
    }
}
