/*
 * Checks where the settings tab's sub-screens send the member and how the biometric switch stores
 * its state. The first test opens communication preferences, help and terms with tap, and reads
 * the data of each intent they start with link or nextStarted. The second gives Robolectric's
 * biometric manager a strong authenticator, drives the prompt through ShadowBiometricPrompt to
 * fail, cancel and succeed, and reads the outcome from the component's biometricDataStore.
 * pressDialogButton idles the main looper after each press, so the dialog's effects are in place
 * before the assertions.
 */
package com.dorredor.android.sydarex.presentation.settings

import android.content.DialogInterface
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore.Companion.BiometricState
import com.dorredor.android.sydarex.presentation.close_account.CloseAccountActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** The settings tab's link screens and the biometric switch. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    /**
     * Returns the started intent's data URI as text, so the tests compare whole link strings.
     */
    private fun link(from: android.app.Activity, id: Int): String {
        from.findViewById<View>(id).performClick()
        return app.nextStarted(from).data.toString()
    }

    @Test
    fun communicationPreferencesHelpAndTermsOpenTheConfiguredLinks() {
        val main = app.openSettingsTab()

        val preferences = app.tap(main, R.id.communicationPreferencesButton)
        preferences.shows(R.string.partner_email_sharing, R.string.targeted_digital_ads)
        // The member's own e-mail preferences are opened only once the dialog is confirmed
        preferences.press(R.id.sydarexCommunicationButton)
        // The communication button first shows a dialog, and only its positive button starts the
        // e-mail preferences link.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("https://sydarex.example/email-preferences", app.nextStarted(preferences).data.toString())
        assertEquals("https://sydarex.example/partner-communication", link(preferences, R.id.partnerEmailSharingButton))
        assertEquals("https://sydarex.example/ads", link(preferences, R.id.targetedDigitalAdsButton))

        val help = app.tap(main, R.id.helpAndSupportButton)
        // The help screen shows the version formatted through semantic_version with 1.0.0.
        assertTrue(help.texts().contains(help.getString(R.string.semantic_version, "1.0.0")))
        help.press(R.id.callUsButton)
        val call = app.nextStarted(help)
        // Call us starts a dial intent, whose data here is the configured help link.
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("https://sydarex.example/help", call.data.toString())
        assertEquals("https://sydarex.example/faq", link(help, R.id.faqButton))
        help.press(R.id.closeAccountButton)
        // Close account starts CloseAccountActivity by its component instead of opening a link.
        assertEquals(CloseAccountActivity::class.java.name, app.nextStarted(help).component?.className)

        val terms = app.tap(main, R.id.termsAndConditionsButton)
        assertEquals("https://sydarex.example/terms", link(terms, R.id.sydarexTermsButton))
        assertEquals("https://sydarex.example/dollars-terms", link(terms, R.id.sydarexDollarsTermsButton))
        assertEquals("https://sydarex.example/terms-of-use", link(terms, R.id.termsOfUseButton))
        assertEquals("https://sydarex.example/privacy", link(terms, R.id.privacyPolicyButton))
    }

    @Test
    fun theBiometricSwitchIsStoredOnlyForARecognisedFinger() {
        // The shadow must report a strong authenticator before the tab opens, because the
        // authentication row is asserted as shown straight after.
        val manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(manager).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        val main = app.openSettingsTab()
        assertTrue(main.findViewById<View>(R.id.authentication_settings_layout).isShown)

        val settings = app.tap(main, R.id.authenticationSettingsButton)
        val switch = settings.findViewById<SwitchCompat>(R.id.biometrics_switch)
        assertEquals(settings.getString(R.string.authentication_settings_biometrics), switch.text)
        assertFalse(switch.isChecked)
        val store = component.biometricDataStore

        // A finger the device does not know leaves the lock off
        switch.performClick()
        // The prompt appears only after the work behind the switch click has run, hence the wait.
        app.until("the biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // One failed attempt turns the switch back off and stores nothing; the session is then
        // cancelled before the next click starts a new prompt.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        app.until("the switch turned back") { !switch.isChecked }
        assertFalse(store.isStateSet())
        ShadowBiometricPrompt.cancelCurrentSession()

        switch.performClick()
        app.until("the biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // A successful authentication stores the state, and the switch stays on.
        app.until("the lock stored") { store.isStateSet() }
        assertTrue(switch.isChecked)

        // Turning it off asks first; confirmed, the choice is stored as deferred
        switch.performClick()
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(BiometricState.Deferred, store.biometricState)
        assertFalse(switch.isChecked)
    }
}
