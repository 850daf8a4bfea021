/*
 * Before each test the app signs in and the config's messages are emptied, so no start-up message
 * comes between a link and its screen. The test taps a widget created through the shadowed
 * AppWidgetManager and follows the intents started on the application context. It then resolves an
 * external offer link to SplashActivity, starts the app signed in with that link, and checks that
 * the next screen is OfferDetailsActivity.
 */
package com.dorredor.android.sydarex.ui.home

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.net.Uri
import android.view.View
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.dd.component.widget.DDWidgetProvider
import com.dorredor.android.sydarex.presentation.offers.OfferDetailsActivity
import com.dorredor.android.sydarex.presentation.startup.SplashActivity
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Links that start the app reach the screen MainPresenter routes them to (the push link: AppNotificationServiceTest). */
@RunWith(RobolectricTestRunner::class)
class MainActivityDeepLinkTest {

    private val app = AppDriver()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        app.signIn()
        app.backend.state().getAsJsonObject("config").add("messages", JsonArray())
    }

    @After
    fun stopBackend() = app.stop()

    @Test
    fun theWidgetAndAnOfferLinkReachTheirScreens() {
        // The widget of a member whose card is not loaded yet opens the card.
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        // createWidget returns a widget id, and getViewFor gives the view built from
        // R.layout.widget for that id.
        val view = widgets.getViewFor(widgets.createWidget(DDWidgetProvider::class.java, R.layout.widget))
        // Its whole face opens the app
        view.findViewById<View>(R.id.rootWidget).performClick()
        // nextStartedActivity removes the intent it returns, so the second tap's intent is read
        // fresh below.
        assertEquals(SplashActivity::class.java.name, shadowOf(context).nextStartedActivity?.component?.className)
        view.findViewById<android.view.View>(R.id.bottomLayout_4_1).performClick()
        // The intent from the bottom-layout tap is started signed in, and the card dialog fragment
        // found by its TAG shows that the card opened.
        val main = app.startSignedIn(shadowOf(context).nextStartedActivity)
        app.until("the card") { main.supportFragmentManager.findFragmentByTag(MyCardDialogFragment.TAG) != null }

        // An offer link from outside the app opens the offer.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("flybuys://offers?offerId=OF-BOOST-1&action=open"))
            .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.packageName)
        // Resolving the link shows that the app declares SplashActivity for this scheme with the
        // browsable category, limited to the app's own package.
        assertEquals(SplashActivity::class.java.name, context.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        // setClass makes the link point at SplashActivity and keeps its data, and the screen that
        // splash then starts is the offer.
        val offer = app.nextStarted(app.startSignedIn(link.setClass(context, SplashActivity::class.java)))
        assertEquals(OfferDetailsActivity::class.java.name, offer.component?.className)
        app.open(offer)
    }
}
