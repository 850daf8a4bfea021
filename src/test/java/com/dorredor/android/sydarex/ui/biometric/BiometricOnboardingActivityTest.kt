/*
 * Before each test, the shadowed BiometricManager is set to report a strong biometric that can
 * authenticate. The launch helper builds the splash and polls until it either starts a screen or
 * raises a biometric prompt. It confirms any start-up message on the way. Both tests reach the
 * splash through Welcome's sign-in, and they read the stored choice from the application
 * component's biometricDataStore.
 */
package com.dorredor.android.sydarex.ui.biometric

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.view.View
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore.Companion.BiometricState
import com.dorredor.android.sydarex.presentation.authentication.WelcomeActivity
import com.dorredor.android.sydarex.presentation.startup.SplashActivity
import com.dorredor.android.sydarex.presentation.startup.StartupMessageActivity
import com.dorredor.android.sydarex.ui.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** The device's fingerprint reader is Robolectric's ShadowBiometricManager and ShadowBiometricPrompt. */
@RunWith(RobolectricTestRunner::class)
class BiometricOnboardingActivityTest {

    private val app = AppDriver()
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the data store is looked up through the application component on each access.
     */
    private val biometricDataStore get() = (context as SydarexApp).component.biometricDataStore

    @Before
    fun aDeviceWithAFingerprintEnrolled() {
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
    }

    @After
    fun stopBackend() = app.stop()

    /**
     * Launches the splash, reads any start-up message, and returns it with the screen it then starts,
     * or with null while it shows the fingerprint prompt.
     */
    private fun launch(intent: Intent): Pair<Activity, Intent?> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        var next: Intent? = null
        // Each poll also stores the splash's next started intent in next. Robolectric's
        // nextStartedActivity removes the intent it returns, so next is either the screen that was
        // started or null when a prompt is showing instead.
        val movedOn = {
            next = shadowOf(splash.get()).nextStartedActivity
            next != null || ShadowBiometricPrompt.getCurrentPrompt() != null
        }
        app.until("the splash to move on", movedOn)
        // When the first screen is a start-up message, it is confirmed and the splash is paused
        // and resumed. The wait then runs again, so next is overwritten by the screen that
        // follows.
        if (next?.component?.className == StartupMessageActivity::class.java.name) {
            app.open(next!!).findViewById<View>(R.id.confirmButton).performClick()
            splash.pause().resume()
            app.until("the splash to move on", movedOn)
        }
        return splash.get() to next
    }

    @Test
    fun theOnboardingChoiceIsStoredAndTheSplashThenAsksForTheFingerprint() {
        val welcome = app.open(WelcomeActivity.makeIntent(context))
        welcome.findViewById<View>(R.id.signInButton).performClick()
        // The sign-in button's intent becomes the splash's launch intent, and for a member without
        // a stored choice the splash leads to the onboarding.
        val (_, onboardingIntent) = launch(app.nextStarted(welcome))
        val onboarding = app.open(onboardingIntent!!)
        assertTrue(onboarding is BiometricOnboardingActivity)

        // a finger the reader does not know leaves the choice open
        onboarding.findViewById<View>(R.id.biometric_onboarding_screen_enable_button).performClick()
        app.until("the prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.failCurrentSessionOnce()
        // The condition is already true, so this returns after one pass, leaving the prompt in
        // place after the failed attempt.
        app.until("the prompt to stay") { true }
        assertEquals(BiometricState.NotSet, biometricDataStore.biometricState)
        // A successful fingerprint stores Set, and the onboarding then starts the splash again.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        val next = app.nextStarted(onboarding)
        assertEquals(BiometricState.Set, biometricDataStore.biometricState)
        assertEquals(SplashActivity::class.java.name, next.component?.className)

        // the next launch asks for the fingerprint before the member's data is fetched
        val (splash, started) = launch(SplashActivity.makeIntent(context))
        // A null intent means launch stopped at the fingerprint prompt, not at a started screen.
        assertEquals(null, started)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertEquals(MainActivity::class.java.name, app.nextStarted(splash).component?.className)
    }

    @Test
    fun aFingerprintRefusedAtTheSplashOffersBiometricSignInOnWelcome() {
        val signIn = app.open(WelcomeActivity.makeIntent(context))
        signIn.findViewById<View>(R.id.signInButton).performClick()
        // The sign-in intent is taken and dropped, and the choice is then stored as Set directly
        // rather than through the onboarding.
        app.nextStarted(signIn)
        biometricDataStore.biometricState = BiometricState.Set
        val (splash, started) = launch(SplashActivity.makeIntent(context))
        assertEquals(null, started)
        // A lockout error at the splash prompt routes to Welcome, where the biometric sign-in
        // section is visible.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts")

        val welcome = app.nextStarted(splash)
        assertEquals(WelcomeActivity::class.java.name, welcome.component?.className)
        val screen = app.open(welcome)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.signin_biometric_section).visibility)
    }
}
