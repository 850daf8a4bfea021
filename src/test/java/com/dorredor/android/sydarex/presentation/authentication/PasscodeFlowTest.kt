/*
 * Drives the passcode screens end to end under Robolectric, with one AppDriver per test. A
 * four-digit passcode is typed on the enter screen and retyped on the confirm screen, and the
 * access repository stores it only when the two match. The verify screen then refuses a wrong code
 * and, for the right one, opens the destination it was given. The fingerprint tests enrol a
 * fingerprint on the shadowed system services and wait for the dialog fragment tagged
 * fingerprint_dialog before answering it: once on the verify screen, and once on a confirm screen
 * that has been recreated. The screens react to the typed text itself, and no submit button is
 * pressed.
 */
package com.dorredor.android.sydarex.presentation.authentication

import android.app.KeyguardManager
import android.content.DialogInterface
import android.hardware.fingerprint.FingerprintManager
import android.view.View
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.presentation.authentication.model.SecureScreen
import com.dorredor.android.sydarex.presentation.settings.PartnerPreferencesActivity
import com.dorredor.android.sydarex.ui.custom.DDFingerprintAuthenticationDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowFingerprintManager

/** A passcode set (a mismatch sends the member back to enter it again), then verified. */
@RunWith(RobolectricTestRunner::class)
class PasscodeFlowTest {

    private val app = AppDriver()
    /**
     * A getter, so each read goes back to the application's component; the !! throws if SydarexApp
     * has no instance yet.
     */
    private val access get() = SydarexApp.getInstance()!!.component.accessRepository

    @After
    fun stopBackend() = app.stop()

    /**
     * Throws ClassCastException for any view that is not an EditText; setting the text is the
     * whole entry, as the screens act on the change.
     */
    private fun View.type(pin: String) = (this as EditText).setText(pin)

    /** A secure lock screen and one enrolled fingerprint; the sensor, to answer a dialog. */
    private fun enrolFingerprint(): ShadowFingerprintManager {
        val context = RuntimeEnvironment.getApplication()
        // The keyguard is marked secure as well as the sensor set up; the returned shadow is what
        // a test calls authenticationSucceeds on.
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        return Shadow.extract<ShadowFingerprintManager>(context.getSystemService(FingerprintManager::class.java)).apply {
            setIsHardwareDetected(true)
            setDefaultFingerprints(1)
        }
    }

    @Test
    fun aPasscodeIsSetThenVerifiedAndAWrongOneRefused() {
        val start = app.open(PasscodeStartActivity.makeIntent(RuntimeEnvironment.getApplication()))
        start.findViewById<View>(R.id.setupButton).performClick()
        val enter = app.follow(start)
        enter.findViewById<View>(R.id.enterPasscode).type("1234")
        val confirm = app.follow(enter)
        confirm.findViewById<View>(R.id.confirmPasscode).type("1243")
        // 1243 differs from 1234, so the confirm screen sends the member back: the next screen
        // shows the error and nothing is stored yet.
        val again = app.follow(confirm)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.passcodeError).visibility)
        assertNull(access.getAppPasscode())

        again.findViewById<View>(R.id.enterPasscode).type("1234")
        // This time both entries are 1234, and the repository holds it as soon as the confirm
        // field is filled.
        app.follow(again).findViewById<View>(R.id.confirmPasscode).type("1234")
        assertEquals("1234", access.getAppPasscode())

        val verify = app.open(PasscodeVerifyActivity.makeIntent(RuntimeEnvironment.getApplication(), SecureScreen.PARTNER_PREFERENCES))
        val field = verify.findViewById<EditText>(R.id.enterPasscode)
        assertEquals(View.GONE, verify.findViewById<View>(R.id.passcodeError).visibility)
        // A wrong code shows the error and empties the field, so the member retypes from scratch.
        field.setText("0000")
        assertEquals(View.VISIBLE, verify.findViewById<View>(R.id.passcodeError).visibility)
        assertEquals("", field.text.toString())
        field.setText("1234")
        assertEquals(PartnerPreferencesActivity::class.java.name, app.nextStarted(verify).component?.className)
    }

    @Test
    fun aRecognisedFingerprintOpensTheDestination() {
        val context = RuntimeEnvironment.getApplication()
        val sensor = enrolFingerprint()

        val verify = app.open(FingerprintVerifyActivity.makeIntent(context, SecureScreen.PARTNER_PREFERENCES)) as FingerprintVerifyActivity
        // The dialog is added after the screen opens, so the sensor is answered only once the
        // fragment is found.
        app.until("the fingerprint dialog") { verify.supportFragmentManager.findFragmentByTag("fingerprint_dialog") != null }
        sensor.authenticationSucceeds()
        assertEquals(PartnerPreferencesActivity::class.java.name, app.nextStarted(verify).component?.className)
    }

    @Test
    fun aFingerprintSetUpAcrossARotationAnswersOnTheNewScreen() {
        val context = RuntimeEnvironment.getApplication()
        enrolFingerprint()
        val start = app.open(PasscodeStartActivity.makeIntent(context))
        start.findViewById<View>(R.id.setupButton).performClick()
        val enter = app.follow(start)
        enter.findViewById<View>(R.id.enterPasscode).type("1234")
        // Built through Robolectric's ActivityController from the intent the enter screen started,
        // rather than followed, so it can be recreated below; setup() takes it to resumed.
        val confirm = Robolectric.buildActivity(PasscodeConfirmActivity::class.java, app.nextStarted(enter)).setup()
        confirm.get().findViewById<View>(R.id.confirmPasscode).type("1234")
        app.until("the fingerprint dialog") { confirm.get().supportFragmentManager.findFragmentByTag("fingerprint_dialog") != null }

        // The fragment instance is kept before recreation; after recreate(), confirm.get() is the
        // new activity.
        val retained = confirm.get().supportFragmentManager.findFragmentByTag("fingerprint_dialog") as DDFingerprintAuthenticationDialogFragment
        confirm.recreate()
        // the dialog kept across the rotation hears the fingerprint
        retained.onAuthenticated()
        // Authenticating leads to an alert dialog; its positive button starts PasscodeDoneActivity
        // from the new activity, which then finishes.
        app.until("the fingerprint done dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(PasscodeDoneActivity::class.java.name, app.nextStarted(confirm.get()).component?.className)
        assertTrue(confirm.get().isFinishing)
    }
}
