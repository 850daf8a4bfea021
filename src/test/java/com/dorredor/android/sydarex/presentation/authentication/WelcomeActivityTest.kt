/*
 * Drives the Welcome screen against the test backend. A sign-in with the backend's member lands on
 * the splash screen, and a member whose address was just changed is sent to email verification. A
 * token saying the member is not approved brings up an error while the screen stays signed out;
 * that case skips the web flow by handing Auth0 Credentials straight to the identity's success
 * handler, with the screen's own presenter callback. BackendServer.call, also used by
 * WelcomePresenterTest, sends plain requests to the backend the way the member would from outside
 * the app.
 */
package com.dorredor.android.sydarex.presentation.authentication

import android.util.Base64
import android.view.View
import au.com.sydarex.identity.SydarexIdentity
import com.auth0.android.result.Credentials
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.member.VerifyEmailActivity
import com.dorredor.android.sydarex.presentation.startup.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    private fun welcome() = app.open(WelcomeActivity.makeIntent(org.robolectric.RuntimeEnvironment.getApplication())) as WelcomeActivity

    @Test
    fun signingInFetchesTheMemberAndRoutesAVerifiedOneToTheSplashThenHome() {
        val screen = welcome()
        screen.findViewById<View>(R.id.signInButton).performClick()

        val splash = app.nextStarted(screen)
        assertEquals(SplashActivity::class.java.name, splash.component?.className)
    }

    @Test
    fun aMemberWhoseEmailIsNotVerifiedIsRoutedToVerification() {
        // The change is made before the screen opens, so the member the sign-in fetches already
        // has the new address.
        app.backend.call("PUT", "/v1/members/me/email", """{"address":"alex.new@example.com"}""")
        val screen = welcome()
        screen.findViewById<View>(R.id.signInButton).performClick()

        assertEquals(VerifyEmailActivity::class.java.name, app.nextStarted(screen).component?.className)
    }

    @Test
    fun aMemberNotApprovedGetsItsErrorAndStaysSignedOut() {
        val screen = welcome()
        val token = jwt("""{"context":"login","memberApproved":false,"scope":"members:me"}""")
        // The credentials expire an hour from now (3_600_000 ms) and carry the token built below.
        SydarexIdentity.onAuthenticationSuccess(
            Credentials("id", token, "Bearer", "refresh", Date(System.currentTimeMillis() + 3_600_000), "members:me"),
            presenter(screen).loginCallback
        )
        app.until("the error dialog") { ShadowAlertDialog.getLatestAlertDialog() != null }

        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(screen.getString(R.string.additional_member_authorization_error_title), dialog.title)
        // The sign-in button is shown again and no screen is started.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.signInButton).visibility)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    /** The presenter whose callback the Auth0 web flow answers (not rebuilt here; its answer is made below). */
    private fun presenter(screen: WelcomeActivity) =
        WelcomeActivity::class.java.getDeclaredMethod("getPresenter").apply { isAccessible = true }.invoke(screen) as WelcomePresenter

    private fun jwt(payload: String): String {
        // URL-safe alphabet, no = padding and no line breaks, the form each dot-separated token
        // part is written in.
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return part("""{"alg":"none"}""") + "." + part(payload) + ".sig"
    }
}

/** What the member does outside the app (the member's web page, a link in an e-mail): a plain request. */
internal fun BackendServer.call(method: String, path: String, body: String?): String {
    // The leading slash is dropped before joining, so a baseUrl() ending in a slash gives a single
    // one.
    val connection = URL(baseUrl() + path.removePrefix("/")).openConnection() as HttpURLConnection
    connection.requestMethod = method
    if (body != null) {
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
    }
    // HttpURLConnection throws on getInputStream for statuses of 400 and above, so those bodies
    // are read from errorStream instead.
    return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).use { String(it.readBytes()) }
}
