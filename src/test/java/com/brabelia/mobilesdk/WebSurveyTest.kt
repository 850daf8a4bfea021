/*
 * Checks that SurveyWebViewFragment loads the web survey of "p1" from a SurveyServerStandIn with
 * an Authorization header, and that the page's end reaches the fragment callback. The test gives
 * the network an internet capability, registers the client, configures the SDK and shows the
 * fragment in a Robolectric FragmentActivity. It idles the main looper until the WebView has a
 * loaded URL, then fetches that URL itself with the same token. Finally it calls the bridge's
 * onSurveyEnd as the page's script would and expects one finished callback.
 */
package com.brabelia.mobilesdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.brabelia.mobilesdk.web.SurveyWebViewFragment
import com.brabelia.mobilesdk.web.SurveyWebViewFragmentCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.survey.SurveyServerStandIn
import java.net.URI
import java.net.URL

/** Against the survey server stand-in: the web survey loads with its token and its end reaches the callback. */
@RunWith(RobolectricTestRunner::class)
class WebSurveyTest {
    private val server = SurveyServerStandIn()

    @After
    fun tearDown() = server.stop()

    /**
     * Depth-first search that returns the first WebView found in the view tree, or null.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theWebSurveyLoadsWithItsTokenAndItsEndReachesTheCallback() {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        server.addClient("client", "secret")
        System.setProperty("brabelia.host.australia", server.host())
        BrabeliaSDK.Setup(app).configure()
        BrabeliaServer.configureAustralia("client", "secret")
        val serverId = BrabeliaServer.AUSTRALIA.serverId

        val finished = mutableListOf<String>()
        val fragment = SurveyWebViewFragment.newInstance()
        // The survey and its custom data are set before the fragment is shown.
        fragment.setupWebView(serverId, "p1", mapOf("offer" to "fuel"))
        fragment.setCallback(object : SurveyWebViewFragmentCallback {
            override fun onWebViewSurveyError(serverId: String, projectId: String, exception: Exception) = throw exception
            override fun onWebViewSurveyFinished(serverId: String, projectId: String) { finished.add(projectId) }
            override fun onWebViewSurveyQuit(serverId: String, projectId: String) {}
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment.show(activity.supportFragmentManager, "survey")
        // Runs the pending fragment transaction so that requireView() has a view.
        shadowOf(Looper.getMainLooper()).idle()
        val webView = findWebView(fragment.requireView())!!
        val end = System.currentTimeMillis() + 20_000
        // Polls until the WebView has a loaded URL or 20 s pass, idling the main looper between
        // sleeps so that main-thread tasks can run.
        while (shadowOf(webView).lastLoadedUrl == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val url = shadowOf(webView).lastLoadedUrl
        // The token is taken from the headers of the last load, and !! fails the test if none was
        // sent.
        val token = shadowOf(webView).lastAdditionalHttpHeaders["Authorization"]!!
        assertTrue(url, url.startsWith(server.host() + "/mobilesurveysdk/api/websurvey/p1?"))
        // the page the stand-in serves for that request (quoted as a browser does) ends the survey through the bridge
        val u = URL(url)
        // The multi-argument URI constructor quotes illegal characters in the path and query, as a
        // browser would, before the page is fetched with the same token.
        val page = (URI(u.protocol, u.authority, u.path, u.query, null).toURL().openConnection().apply { setRequestProperty("Authorization", token) }).getInputStream()
            .bufferedReader().readText()
        assertTrue(page.contains("mobileBridge.onSurveyEnd()"))
        val bridge = shadowOf(webView).getJavascriptInterface("mobileBridge")
        // Calls the bridge method by reflection, as the page's script would.
        bridge.javaClass.getMethod("onSurveyEnd").apply { isAccessible = true }.invoke(bridge)
        // Runs the main-thread work that onSurveyEnd posted so that the callback has run before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("p1"), finished)
    }
}
