/*
 * Checks the passcode typed again against the one chosen earlier and decides what happens next.
 * onIntentReceived must run before onPasscodeEntered, because enteredPasscode is lateinit. A match
 * stores the passcode and asks the display to set up a fingerprint, while a mismatch or a back
 * press starts entry again. Skipping navigates only after the user accepts the confirmation
 * dialog.
 */
package com.dorredor.android.sydarex.presentation.authentication

import com.dorredor.android.sydarex.domain.access.AccessRepository
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.ACCOUNT_SECURITY_COMPLETE
import com.dorredor.android.sydarex.domain.analytics.model.ACCOUNT_SECURITY_SKIP_PASSCODE
import com.dorredor.android.sydarex.domain.analytics.model.CONFIRM_PASSCODE_STATE
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class PasscodeConfirmPresenter @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val accessRepository: AccessRepository
) : Presenter {

    private lateinit var display: Display
    private lateinit var router: Router
    private lateinit var enteredPasscode: String

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() = analyticsRepository.trackState(CONFIRM_PASSCODE_STATE)

    override fun onDestroy() = display.hideKeyboard()

    fun onIntentReceived(passcode: String) {
        this.enteredPasscode = passcode
    }

    /**
     * The check is plain string equality. With "1234" from the intent, typing "1243" goes back to
     * entry with the error flag, while typing "1234" enables the passcode and then asks for
     * fingerprint setup.
     */
    fun onPasscodeEntered(passcode: String) {
        if (passcode == enteredPasscode) {
            display.hideKeyboard()
            trackAnalyticsCompleteState()
            accessRepository.enablePasscode(passcode)
            display.requestFingerprintSetup()
        } else {
            router.navigateToPasscodeEnter(shouldShowError = true)
        }
    }

    fun onBackClicked() = router.navigateToPasscodeEnter(shouldShowError = false)

    fun onSkipClicked() {
        display.hideKeyboard()
        display.showSkipConfirmationDialog()
        analyticsRepository.trackState(ACCOUNT_SECURITY_SKIP_PASSCODE)
    }

    fun onSkipConfirmed() = router.navigateToPasscodeDone()

    /**
     * Public because the activity also records completion just before it shows the fingerprint
     * dialog.
     */
    fun trackAnalyticsCompleteState() = analyticsRepository.trackState(ACCOUNT_SECURITY_COMPLETE)

    interface Display {
        fun requestFingerprintSetup()
        fun hideKeyboard()
        fun showSkipConfirmationDialog()
    }

    interface Router {
        fun navigateToPasscodeDone()
        fun navigateToPasscodeEnter(shouldShowError: Boolean)
    }
}
