/*
 * Saves the user's biometric onboarding choice in BiometricDataStore and then asks the router to
 * move to the splash screen. inject must be called with a router before either setter, or the
 * lateinit router throws.
 */
package com.dorredor.android.sydarex.ui.biometric

import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class BiometricOnboardingPresenter @Inject constructor(
        private val biometricDataStore: BiometricDataStore
) : Presenter {

    private lateinit var router: Router

    fun inject(router: Router) {
        this.router = router
    }

    fun setBiometricStateEnabled() {
        // Successful authentication
        biometricDataStore.biometricState = BiometricDataStore.Companion.BiometricState.Set
        // The state is stored before navigating, so the choice is already saved when the splash
        // screen starts.
        router.navigateToSplash()
    }

    fun setBiometricStateSetupLater() {
        biometricDataStore.biometricState = BiometricDataStore.Companion.BiometricState.Deferred
        router.navigateToSplash()
    }

    interface Router {
        fun navigateToSplash()
    }
}
