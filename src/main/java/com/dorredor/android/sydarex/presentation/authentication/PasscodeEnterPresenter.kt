package com.dorredor.android.sydarex.presentation.authentication

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.ACCOUNT_SECURITY_SKIP_PASSCODE
import com.dorredor.android.sydarex.domain.analytics.model.SET_PASSCODE_STATE
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class PasscodeEnterPresenter @Inject constructor(
    private val analyticsRepository: AnalyticsRepository
) : Presenter {

    private lateinit var display: Display
    private lateinit var router: Router

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        analyticsRepository.trackState(SET_PASSCODE_STATE)
    }

    fun onIntentReceived(shouldShowError: Boolean) {
        // show or hide error
        if (shouldShowError) {
            display.showError()
        } else {
            display.hideError()
        }
    }

    fun onSkipClicked() {
        display.hideKeyboard()
        display.showSkipConfirmationDialog()
        analyticsRepository.trackState(ACCOUNT_SECURITY_SKIP_PASSCODE)
    }

    fun onSkipConfirmed() {
        router.navigateToPasscodeDone()
    }

    fun onPinEntered(passcode: String) {
        // check passcode is as expected
        if (passcode.length == PASSCODE_LENGTH) {
            router.navigateToPasscodeConfirm(passcode)
        }
    }

    interface Display {
        fun showError()
        fun hideError()
        fun hideKeyboard()
        fun showSkipConfirmationDialog()
    }

    interface Router {
        fun navigateToPasscodeConfirm(passcode : String)
        fun navigateToPasscodeDone()
    }

    private companion object {
        const val PASSCODE_LENGTH = 4
    }
}
