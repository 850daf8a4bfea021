/*
 * Checks a typed passcode against the stored app passcode before the user may reach a
 * SecureScreen. The host activity injects its Display and Router and then supplies the destination
 * through onIntentReceived; both must happen before any entry. A match marks high-state
 * authorization and routes on. A mismatch shows an error, clears the field and counts toward a
 * switch to one-time password authentication.
 */
package com.dorredor.android.sydarex.presentation.authentication

import com.dorredor.android.sydarex.domain.access.AccessRepository
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.VERIFY_PASSCODE_FAILURE
import com.dorredor.android.sydarex.domain.analytics.model.VERIFY_PASSCODE_STATE
import com.dorredor.android.sydarex.domain.analytics.model.VERIFY_PASSCODE_SUCCESS
import com.dorredor.android.sydarex.presentation.authentication.model.SecureScreen
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class PasscodeVerifyPresenter
@Inject
constructor(
    private val accessRepository: AccessRepository,
    private val analyticsRepository: AnalyticsRepository
) : Presenter {

    private companion object {

        const val PASSCODE_LENGTH = 4
    }

    interface Display {

        fun hideKeyboard()
        fun showError()
        fun clearPasscodeField()
    }

    interface Router {

        fun navigateToDestination(destination: SecureScreen)
        fun navigateToOneTimePasswordScreen(destination: SecureScreen)
        fun navigateBack()
    }

    private lateinit var display: Display
    private lateinit var router: Router
    // Stays unset until onIntentReceived runs, and every route to the destination or to the
    // one-time password screen reads it.
    private lateinit var destination: SecureScreen
    // Counts failures for this presenter instance and is never reset, even after a correct entry.
    private var errorCount = 0

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        analyticsRepository.trackState(VERIFY_PASSCODE_STATE)
    }

    fun onIntentReceived(destination: SecureScreen) {
        this.destination = destination
    }

    // Only complete entries are judged: "12" is ignored, while "1234" is compared with
    // getAppPasscode and leads to one of the two outcomes.
    fun onPasscodeEntered(passcode: String) {
        if (passcode.length == PASSCODE_LENGTH) {
            if (passcode == accessRepository.getAppPasscode()) {
                onPasscodeCorrect()
            } else {
                onPasscodeError()
            }
        }
    }

    private fun onPasscodeCorrect() {
        display.hideKeyboard()
        analyticsRepository.trackAction(VERIFY_PASSCODE_SUCCESS)
        accessRepository.setIsHighStateAuthorized()
        router.navigateToDestination(destination)
    }

    // The count is incremented before the comparison, so the fifth mismatch gives 5 > 4 and routes
    // away, and each later mismatch routes again.
    private fun onPasscodeError() {
        display.showError()
        display.clearPasscodeField()
        analyticsRepository.trackAction(VERIFY_PASSCODE_FAILURE)
        // After more than four failed attempts, fall back to one-time password authentication
        if (++errorCount > 4) router.navigateToOneTimePasswordScreen(destination)
    }

    fun onAuthenticateWithPasswordClicked() {
        router.navigateToOneTimePasswordScreen(destination)
    }

    fun onBackClicked() {
        router.navigateBack()
    }
}
