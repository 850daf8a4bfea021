/*
 * Checks the e-mail verification screen that signing in lands on while the member's e-mail is
 * unverified. Setup changes the e-mail through a direct backend call, then signs in from the
 * welcome screen. Each test presses the screen's buttons and reads the resulting alert dialog or
 * started activity. followTheLinkInTheEmail completes the verification on the backend alone, as
 * the member's mail app would, so the screen's reload and resend take the verified path.
 */
package com.dorredor.android.sydarex.presentation.member

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.presentation.authentication.WelcomeActivity
import com.dorredor.android.sydarex.presentation.authentication.call
import com.dorredor.android.sydarex.ui.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Signs in fresh before every test, because each test starts from the verification screen.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyEmailActivityTest {

    private val app = AppDriver()
    private lateinit var screen: Activity

    @Before
    fun signInWithAnUnverifiedEmail() {
        // Changes the e-mail on the backend before signing in. The member then signs in with an
        // unverified address, and sign-in opens the verification screen.
        app.backend.call("PUT", "/v1/members/me/email", """{"address":"alex.new@example.com"}""")
        val welcome = app.open(WelcomeActivity.makeIntent(RuntimeEnvironment.getApplication()))
        welcome.findViewById<View>(R.id.signInButton).performClick()
        // app.follow returns the screen that the sign-in click started.
        screen = app.follow(welcome)
        // The description holds the new address once the member has loaded, which marks the screen
        // as ready.
        app.until("the member's e-mail shown") {
            screen.findViewById<TextView>(R.id.verifyYourEmailDescription).text.contains("alex.new@example.com")
        }
    }

    @After
    fun stopBackend() = app.stop()

    private fun latestAlert(): String {
        // getLatestAlertDialog returns the most recently made dialog. The wait needs it to be
        // showing, and callers dismiss each alert before the next click, so a stale dialog cannot
        // match.
        app.until("an alert") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // Returns only the title. Tests that need the message read it separately.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString()
    }

    @Test
    fun resendThenReloadUntilTheEmailIsVerifiedLeadsHome() {
        assertEquals(screen.getString(R.string.i_have_verified_my_email), screen.findViewById<TextView>(R.id.verifyMyEmailButton).text.toString())
        screen.findViewById<View>(R.id.resendEmailButton).performClick()
        // A successful resend shows its own success title, and the dialog is dismissed before the
        // next click.
        assertEquals(screen.getString(R.string.resend_email_success_title), latestAlert())
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        // reloading before the link in the e-mail is followed is refused
        screen.findViewById<View>(R.id.verifyMyEmailButton).performClick()
        // Before the link is followed, reloading shows the "oops" alert and the screen stays open.
        assertEquals(screen.getString(R.string.oops), latestAlert())
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        assertFalse(screen.isFinishing)

        // Completes the verification on the backend first, so the next reload succeeds.
        followTheLinkInTheEmail()
        screen.findViewById<View>(R.id.verifyMyEmailButton).performClick()

        // After verification the reload starts MainActivity and finishes this screen.
        assertEquals(MainActivity::class.java.name, app.nextStarted(screen).component?.className)
        assertTrue(screen.isFinishing)
    }

    /** What the member does in the mail app: the e-mail's link completes the verification. */
    private fun followTheLinkInTheEmail() {
        // Starts an e-mail verification and takes its reference from the raw JSON by string
        // slicing: the text after "reference":" up to the next quote.
        val reference = app.backend.call("POST", "/v1/members/me/verifications", """{"type":"email"}""")
            .substringAfter("\"reference\":\"").substringBefore('"')
        // Completes the verification with the backend's last generated code, as the e-mail's link
        // would.
        app.backend.call("POST", "/v1/members/me/verifications/$reference/complete", """{"otp":"${app.backend.lastOtp()}"}""")
    }

    @Test
    fun aResendRefusedByTheServerShowsItsError() {
        // Verifies first, so the resend after it is refused with the "oops" title and the resend
        // error message.
        followTheLinkInTheEmail()
        screen.findViewById<View>(R.id.resendEmailButton).performClick()
        assertEquals(screen.getString(R.string.oops), latestAlert())
        assertEquals(screen.getString(R.string.resend_email_error_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun editTheEmailOrSignOutToWelcome() {
        screen.findViewById<View>(R.id.updateEmailButton).performClick()
        // The update-e-mail button starts EditEmailActivity. This test only reads the started
        // intent and does not open it.
        assertEquals(EditEmailActivity::class.java.name, app.nextStarted(screen).component?.className)

        screen.findViewById<View>(R.id.closeButton).performClick()
        assertEquals(screen.getString(R.string.email_verify_sign_out_dialog_title), latestAlert())
        // Confirming the sign-out dialog starts the welcome screen and leaves the access
        // repository logged out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals(WelcomeActivity::class.java.name, app.nextStarted(screen).component?.className)
        assertFalse((RuntimeEnvironment.getApplication() as SydarexApp).component.accessRepository.isLoggedIn())
    }
}
