/*
 * Presenter for the redeem onboarding screen: once the screen is created it records an analytics
 * state and marks onboarding as read, and both of its buttons simply close the screen through the
 * Router.
 */
package com.dorredor.android.sydarex.presentation.redeem

import com.dorredor.android.sydarex.domain.access.AccessRepository
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.REDEEM_POINTS_ONBOARDING_STATE
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class RedeemOnboardingPresenter @Inject constructor(
    private val accessRepository: AccessRepository,
    private val analyticsRepository: AnalyticsRepository,
) : Presenter {

    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Must run before any click reaches this presenter, because both click handlers read the
     * lateinit router.
     */
    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router

    }

    /**
     * Runs on screen creation, so merely opening the screen records it in analytics and sets the
     * onboarding flag through accessRepository.
     */
    override fun onPostCreate() {
        analyticsRepository.trackState(REDEEM_POINTS_ONBOARDING_STATE)
        accessRepository.setRedeemOnboardingToRead()
    }

    /**
     * Confirm and close lead to the same exit.
     */
    fun onConfirmClicked() = router.navigateBack()

    fun onCloseClicked() = router.navigateBack()

    interface Display
    interface Router {
        fun navigateBack()
    }
}
