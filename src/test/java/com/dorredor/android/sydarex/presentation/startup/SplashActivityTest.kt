/*
 * Runs SplashActivity under Robolectric against a backend whose JSON config each test edits before
 * launch, then checks which screen the splash starts next. Edits go through the config getter: new
 * start-up messages, a minimum version or a recommended version. Each test follows the chain of
 * started intents with app.nextStarted and app.open, so every step expects the previous screen to
 * have started its successor. The backend is stopped after every test.
 */
package com.dorredor.android.sydarex.presentation.startup

import android.view.View
import android.widget.TextView
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.authentication.WelcomeActivity
import com.dorredor.android.sydarex.ui.home.MainActivity
import com.dorredor.android.sydarex.ui.home.MainTabs
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val app = AppDriver()
    /**
     * A getter, not a stored value, so app.backend.state() is called again on each access instead
     * of once when the test class is built.
     */
    private val config get() = app.backend.state().getAsJsonObject("config")

    @After
    fun stopBackend() = app.stop()

    /**
     * setup() takes a new controller through create, start, resume and visible, and each call
     * builds a fresh SplashActivity. The tests use each call as a new start of the app.
     */
    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup()

    private fun text(screen: android.app.Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /** For a new user, each start-up message is shown once; once confirmed, it is not shown again. */
    @Test
    fun aNewUserReadsEachStartupMessageOnceThenIsRoutedToWelcome() {
        val splash = launch()
        // On the first launch for a new user, the splash starts StartupMessageActivity before
        // anything else.
        val message = app.nextStarted(splash.get())
        assertEquals(StartupMessageActivity::class.java.name, message.component?.className)

        val messageScreen = app.open(message)
        assertEquals("Welcome to the new app", text(messageScreen, R.id.bannerMessageTitle))
        messageScreen.findViewById<View>(R.id.confirmButton).performClick()
        assertTrue(messageScreen.isFinishing)

        // Pausing and resuming the splash stands in for returning from the message screen. Only
        // after this is its next started intent the Welcome screen.
        splash.pause().resume()
        val welcome = app.nextStarted(splash.get())
        assertEquals(WelcomeActivity::class.java.name, welcome.component?.className)
        app.open(welcome)

        // The next start goes straight to Welcome; a new message is shown once.
        assertEquals(WelcomeActivity::class.java.name, app.nextStarted(launch().get()).component?.className)
        // A message with a new id (2) is added to the config after message 1 was confirmed. The
        // next launch is expected to show it, so confirming one message does not hide later ones.
        config.getAsJsonArray("messages").add(JsonParser.parseString(
            """{"id": 2, "title": "Fuel dockets are here", "message": "Find them under Offers.",
               "image": {"type": "icon", "url": "${app.backend.baseUrl()}images/message-2.png"}}"""))
        // The second message's title is read from R.id.messageTitle, while the first was read from
        // R.id.bannerMessageTitle.
        val second = app.open(app.nextStarted(launch().get()))
        assertEquals("Fuel dockets are here", text(second, R.id.messageTitle))
    }

    /** A signed-in member (the Stub environment keeps the session as MockAccessService stores it) reaches home. */
    @Test
    fun aSignedInMemberReachesTheHomeScreen() {
        // An empty messages array keeps a start-up message from coming between sign-in and the
        // home screen.
        config.add("messages", JsonArray())

        val main = app.startSignedIn()
        // Polls until the fragment tagged MainTabs.HOME.name exists and is visible, then checks
        // that the bottom navigation reports the home tab.
        app.until("the home tab") { main.supportFragmentManager.findFragmentByTag(MainTabs.HOME.name)?.isVisible == true }
        assertEquals(R.id.home_menu_home, main.selectedTab())
    }

    /** A minimum version above the app's gives the forced update screen, which cannot be dismissed. */
    @Test
    fun aMinimumVersionAboveTheAppsForcesTheUpdate() {
        // "99.0.0" sits above the app's own version, so the minimum-version check routes to the
        // update screen.
        config.add("minimum_android_version", JsonPrimitive("99.0.0"))

        val splash = launch()
        val update = app.nextStarted(splash.get())
        assertEquals(UpdateAppVersionActivity::class.java.name, update.component?.className)
        // The splash finishes, and the assertNull shows that no other screen was queued after the
        // update screen.
        assertTrue(splash.get().isFinishing)
        assertNull(shadowOf(splash.get()).nextStartedActivity)

        val screen = app.open(update)
        assertEquals("Update required", text(screen, R.id.icon_message_title))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.remindLaterButton).visibility)
    }

    /** A recommended version gives the optional screen; "remind me later" is remembered for the day. */
    @Test
    fun aRecommendedUpdateIsOfferedUntilDismissed() {
        config.add("recommended_android_version", JsonPrimitive("99.0.0"))
        config.add("messages", JsonArray())

        val splash = launch().get()
        // Two intents are taken from the splash and compared as a set, because only which screens
        // start is checked, not their order.
        val started = listOf(app.nextStarted(splash), app.nextStarted(splash))
        assertEquals(setOf(WelcomeActivity::class.java.name, UpdateAppVersionActivity::class.java.name),
            started.map { it.component?.className }.toSet())
        val update = started.first { it.component?.className == UpdateAppVersionActivity::class.java.name }

        val screen = app.open(update)
        assertEquals("Update available", text(screen, R.id.banner_message_title))
        screen.findViewById<View>(R.id.remindLaterButton).performClick()
        // "Remind me later" starts MainActivity from the update screen.
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)

        val again = launch().get()
        assertEquals(WelcomeActivity::class.java.name, app.nextStarted(again).component?.className)
        // On the relaunch only Welcome is started, and the null second intent shows the update
        // screen was not offered again.
        assertNull(shadowOf(again).nextStartedActivity)
    }
}
