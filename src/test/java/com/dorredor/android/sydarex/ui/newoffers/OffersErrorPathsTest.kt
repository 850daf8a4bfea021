/*
 * Covers two failure cases of the offers tab. With the backend stopped after sign-in, the tab
 * shows its error indicator and hides its app bar. With an offer marked expired on the backend
 * after the tab loaded, tapping activate shows the refusal's text and the stored status stays
 * EXPIRED.
 */
package com.dorredor.android.sydarex.ui.newoffers

import android.view.View
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.ui.home.MainActivity
import com.dorredor.android.sydarex.ui.home.MainTabs
import com.dorredor.android.sydarex.ui.newoffers.OffersTab.Companion.dialogTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The offers tab when the replacement cannot answer or refuses. */
@RunWith(RobolectricTestRunner::class)
class OffersErrorPathsTest {

    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    @Test
    fun withNothingLoadedTheTabShowsItsErrorLayout() {
        app.signIn()
        // Stopped after sign-in, so sign-in succeeds and only the tab's own loading has nothing to
        // answer it.
        app.backend.stop()
        val main = app.open(MainActivity.makeIntent(RuntimeEnvironment.getApplication(), MainTabs.OFFERS))
        app.until("the error layout") { main.findViewById<View>(R.id.offerErrorIndicator).visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.appBar).visibility)
    }

    @Test
    fun anActivationTheReplacementRefusesShowsItsReason() {
        val tab = OffersTab(app)
        // The offer ended on the service after the tab was loaded
        tab.offer("OF-WELCOME").addProperty("Status", "EXPIRED")
        tab.tile(tab.carousel("WelcomeOffer")!!, "Welcome! 1,000 bonus points").findViewById<View>(R.id.primaryButton).performClick()
        app.until("the refusal's reason") { "The offer has ended" in dialogTexts() }
        // Left EXPIRED: the refused activation changed nothing on the backend.
        assertEquals("EXPIRED", tab.offer("OF-WELCOME").get("Status").asString)
    }
}
