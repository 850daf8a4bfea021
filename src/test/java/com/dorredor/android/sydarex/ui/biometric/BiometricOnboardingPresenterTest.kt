/*
 * Builds BiometricOnboardingPresenter over a BiometricDataStore that is backed by the
 * "sydarex_pref" shared preferences and a DDKeyStore. A Router counts the navigateToSplash calls.
 * Each of the two choices writes its state and routes to the splash, so the counter ends at 2 and
 * the later choice, Set, replaces Deferred.
 */
package com.dorredor.android.sydarex.ui.biometric

import android.content.Context
import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore
import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore.Companion.BiometricState
import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import com.dorredor.android.sydarex.dd.component.keystore.DDKeyStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.device.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class BiometricOnboardingPresenterTest {

    @Test
    fun theChoiceIsStoredAndTheSplashOpensAgain() {
        // Installed first, before the DDKeyStore is built from the context.
        AndroidKeyStoreStandIn.install()
        val context = RuntimeEnvironment.getApplication()
        val preferences = context.getSharedPreferences("sydarex_pref", Context.MODE_PRIVATE)
        val dataStore = BiometricDataStore(SharedPreferencesDataStore(DDKeyStore(context), preferences))
        var splashes = 0
        val presenter = BiometricOnboardingPresenter(dataStore)
        // The router is injected before either choice is made, so both navigations are counted.
        presenter.inject(object : BiometricOnboardingPresenter.Router {
            override fun navigateToSplash() {
                splashes++
            }
        })

        presenter.setBiometricStateSetupLater()
        assertEquals(BiometricState.Deferred, dataStore.biometricState)
        presenter.setBiometricStateEnabled()
        assertEquals(BiometricState.Set, dataStore.biometricState)
        assertEquals(2, splashes)
    }
}
