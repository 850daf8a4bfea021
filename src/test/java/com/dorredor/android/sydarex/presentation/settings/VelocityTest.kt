package com.dorredor.android.sydarex.presentation.settings

import android.content.Intent
import android.view.View
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.memberHome
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.nextLink
import com.dorredor.android.sydarex.texts
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.Completable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VelocityTest {

    private val app = AppDriver()
    /**
     * Fetches the application's component on every access; it shadows the package-level component
     * with a private one for this class.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as SydarexApp).component

    @After
    fun stopBackend() = app.stop()

    /** The texts of the dialog now showing, then it is closed. */
    private fun readDialog(): List<String> {
        // The dialog appears only after the toggle's work runs, so the test waits until the latest
        // one is showing.
        app.until("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The texts are collected from the dialog's own window before dismiss, since the dialog's
        // views are not in the activity's window.
        return texts(dialog.window!!.decorView).also { dialog.dismiss() }
    }

    /** Runs [refresh] against the replacement, the looper turning while it works. */
    private fun fetch(refresh: Completable) {
        // test() subscribes, the wait lets the looper run the request, and assertComplete fails
        // the test on an error.
        val done = refresh.test()
        app.until("the refresh") { done.isTerminated }
        done.assertComplete()
    }

    @Test
    fun theLaunchLinkOpensAutoTransferAndThePartnerHubSetsTheDollarOffPreference() {
        val home = app.memberHome(link = "sydarex://velocity-auto-transfer")
        var autoTransferIntent: Intent? = null
        // Started intents are taken in order until one targets VelocityAutoTransferActivity; that
        // intent is kept and opened only after the hub checks.
        app.until("the auto-transfer screen") {
            autoTransferIntent = generateSequence { shadowOf(home).nextStartedActivity }
                .firstOrNull { it.component?.className == VelocityAutoTransferActivity::class.java.name }
            autoTransferIntent != null
        }
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.home_menu_settings
        // The button is null until the settings tab's layout has been inflated.
        app.until("the settings tab") { home.findViewById<View>(R.id.partnerPreferencesButton) != null }
        // The hub reads the preferences the home tab fetched as they stand when it opens: the member's opt-out is off
        app.until("the member's preferences") { !component.preferenceRepository.isDollarOffEnabled() }
        home.findViewById<View>(R.id.partnerPreferencesButton).performClick()
        val hub = app.follow(home)
        app.until("the hub") { texts(hub.window.decorView).containsAll(listOf("Velocity auto-transfer", "Off", "Instant \$10 off", "On")) }
        hub.findViewById<View>(R.id.velocityAutoTransferLayout).performClick()
        // The hub's auto-transfer row opens the Velocity link and not the auto-transfer screen.
        assertEquals("https://velocity.example/points", app.nextLink(hub))

        hub.findViewById<View>(R.id.dollarOffPreferenceLayout).performClick()
        val dollarOff = app.follow(hub)
        app.until("the dollar off page") { "Use points as \$ off" in texts(dollarOff.window.decorView) }
        dollarOff.findViewById<View>(R.id.sydarexToggle).performClick()
        assertEquals(listOf("\$ off is off", "Your points keep growing.", "Got it"), readDialog())
        // The replacement keeps the choice: the stored flag is the opt-out, as the hub reads it
        fetch(component.preferenceRepository.fetchPreferences())
        assertTrue(component.preferenceRepository.isDollarOffEnabled())

        // Auto-transfer, as the link the app was launched with opened it
        val autoTransfer = app.open(autoTransferIntent!!)
        // The page's text starts with the conversion figure only once the Velocity settings have
        // loaded.
        app.until("the auto-transfer page") { texts(autoTransfer.window.decorView).any { it.startsWith("Convert 2,000 points") } }
        autoTransfer.findViewById<View>(R.id.sydarexToggle).performClick()
        assertEquals(listOf("Turn on auto-transfer?", "Points transfer every 2,000.", "OK"), readDialog())
        // The auto-sweep flag is read again from the backend, so the assertion sees what was kept
        // after the toggle.
        fetch(component.velocityRepository.refreshVelocityAutoSweepEnabled(isForceRefresh = true, refreshVelocityOnboarding = false))
        assertTrue(component.velocityRepository.isVelocityAutoSweepEnabled())
    }
}
