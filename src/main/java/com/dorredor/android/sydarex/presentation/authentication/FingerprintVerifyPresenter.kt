/*
 * Decides where the fingerprint check leads once the activity reports a result. Both inject and
 * onIntentReceived must run before any result arrives, since the destination, display and router
 * are lateinit. Success marks high-state access and routes to the destination. Failure or a chosen
 * fallback leads to a passcode check or a one-time password check, depending on whether a passcode
 * is enabled.
 */
package com.dorredor.android.sydarex.presentation.authentication

import com.dorredor.android.sydarex.domain.access.AccessRepository
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.VERIFY_FINGERPRINT_FAILURE
import com.dorredor.android.sydarex.domain.analytics.model.VERIFY_FINGERPRINT_SUCCESS
import com.dorredor.android.sydarex.presentation.authentication.model.SecureScreen
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class FingerprintVerifyPresenter @Inject constructor(
    private val accessRepository: AccessRepository,
    private val analyticsRepository: AnalyticsRepository
) : Presenter {

    private lateinit var destination: SecureScreen
    private lateinit var display: Display
    private lateinit var router: Router

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun onIntentReceived(destination: SecureScreen) {
        this.destination = destination
    }

    fun onFingerprintSuccess() {
        analyticsRepository.trackAction(VERIFY_FINGERPRINT_SUCCESS)
        // The flag is set before routing, so it is already in place when the destination screen is
        // started.
        accessRepository.setIsHighStateAuthorized()
        router.navigateToDestination(destination)
    }

    fun onFingerprintFailure() {
        analyticsRepository.trackAction(VERIFY_FINGERPRINT_FAILURE)
        navigateToFallbackAuthorization()
    }

    fun onFallbackButtonClicked() = navigateToFallbackAuthorization()

    fun onBackClicked() = router.navigateBack()

    /**
     * If a passcode is enabled, the user verifies it; otherwise the one-time password route is
     * used. Both routes carry the same destination forward.
     */
    private fun navigateToFallbackAuthorization() {
        if (accessRepository.isPasscodeEnabled()) {
            router.navigateToPasscodeVerifyScreen(destination)
        } else {
            router.navigateToOneTimePasswordScreen(destination)
        }
    }

    /**
     * Empty, so the presenter pushes nothing to the screen.
     */
    interface Display

    interface Router {
        fun navigateToDestination(destination: SecureScreen)
        fun navigateToPasscodeVerifyScreen(destination: SecureScreen)
        fun navigateToOneTimePasswordScreen(destination: SecureScreen)
        fun navigateBack()
    }
}
