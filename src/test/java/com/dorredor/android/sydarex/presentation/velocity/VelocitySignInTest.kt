/*
 * Tests the partner sign-in screen. The first test fetches sign-in content from the repository,
 * opens the screen with its title, sign-in address and auto-close address, and feeds simulated
 * redirects to the web view's client. The second test opens the screen with empty addresses and
 * expects an error dialog whose positive button closes the screen.
 */
package com.dorredor.android.sydarex.presentation.velocity

import android.content.DialogInterface
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.SydarexApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class VelocitySignInTest {

    private val app = AppDriver()
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun stopBackend() = app.stop()

    /** What the partner's page does: it moves the web view on to [url]. */
    private fun redirect(web: WebView, url: String): Boolean =
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            // Only the URL changes between calls; every request is a main-frame GET redirect with
            // no gesture and no headers.
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

    @Test
    fun theSignInPageClosesOnlyOnItsAutoCloseAddress() {
        // test() subscribes an RxJava TestObserver. It is polled until terminated, and single()
        // then requires exactly one emitted value.
        val content = (context as SydarexApp).component.velocityRepository.refreshVelocityPaginationContent(true).test()
        app.until("the Velocity content") { content.isTerminated }
        val signIn = content.values().single().velocitySignIn
        val screen = app.open(VelocitySignInActivity.getStartIntent(context, signIn.buttonTitle, signIn.signInUrl, signIn.signInAutoCloseUrl))
        val web = screen.findViewById<WebView>(R.id.velocitySignInWebView)
        assertEquals("https://partners.example/velocity/signin", shadowOf(web).lastLoadedUrl)

        // False means the web view loads the page itself, so an intermediate step keeps the screen
        // open.
        assertFalse(redirect(web, "https://partners.example/velocity/signin?step=password"))
        assertFalse(screen.isFinishing)
        // The redirect to the result address is intercepted (true) and finishes the screen.
        assertTrue(redirect(web, "https://partners.example/velocity/signin?result=linked"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withoutASignInAddressAnErrorIsShownAndTheScreenCloses() {
        val screen = app.open(VelocitySignInActivity.getStartIntent(context, "Sign in", "", ""))
        // The dialog may appear only after the screen has started, so it is polled for rather than
        // checked at once.
        app.until("the error") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.until("the screen closes") { screen.isFinishing }
    }
}
