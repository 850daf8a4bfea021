/*
 * Drives the passcode setup start screen. When the screen is created it records an analytics state
 * and starts a refresh of user details, dropping its result. Choosing setup only routes to
 * passcode entry. Skipping hides the keyboard, records a skip event and routes to a confirmation
 * before the done screen. The host must hand over its Display and Router through inject before any
 * handler runs.
 */
package com.dorredor.android.sydarex.presentation.authentication

import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.domain.access.usecase.RefreshUserDetailsUseCase
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.ACCOUNT_SECURITY_SKIP_PASSCODE
import com.dorredor.android.sydarex.domain.analytics.model.ACCOUNT_SECURITY_STATE
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class PasscodeStartPresenter
@Inject
constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val refreshUserDetailsUseCase: RefreshUserDetailsUseCase
) : Presenter {

    interface Display {

        fun hideKeyboard()
    }

    interface Router {

        fun navigateToEnterPasscodeScreen()
        fun showConfirmationAndNavigateToPasscodeDoneScreen()
    }

    // Both are set only in inject, so a handler called earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var display: Display
    private lateinit var router: Router

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        analyticsRepository.trackState(ACCOUNT_SECURITY_STATE)
        refreshUserDetailsUseCase.refresh(true).subscribeIgnoreResult()
    }

    fun onSetupPasscodeClicked() {
        router.navigateToEnterPasscodeScreen()
    }

    fun onSkipClicked() {
        display.hideKeyboard()
        analyticsRepository.trackState(ACCOUNT_SECURITY_SKIP_PASSCODE)
        router.showConfirmationAndNavigateToPasscodeDoneScreen()
    }
}
