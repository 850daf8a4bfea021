/*
 * Checks the fuel screens when a request cannot complete. The docket switch and the settings
 * toggle each show an error and are left unchecked, and the fuel tracker still shows its offer
 * when the backend state has no fuel spend. The first two tests stop app.backend only after the
 * screen has loaded, so loading succeeds and only the following write fails.
 */
package com.dorredor.android.sydarex.presentation.fuel

import android.view.View
import android.widget.CompoundButton
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.custom.SydarexToggle
import com.dorredor.android.sydarex.presentation.settings.FuelToggleActivity
import com.dorredor.android.sydarex.ui.newoffers.OffersTab
import com.dorredor.android.sydarex.ui.newoffers.OffersTab.Companion.dialogTexts
import com.dorredor.android.sydarex.ui.newoffers.OffersTab.Companion.texts
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The fuel screens when the replacement fails: a preference not stored is shown back as it was. */
@RunWith(RobolectricTestRunner::class)
class FuelPreferenceErrorsTest {

    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    @Test
    fun aPreferenceNotStoredPutsTheDocketSwitchBack() {
        val tab = OffersTab(app)
        val fuel = tab.carousel("My fuel offers")!!
        app.until("the fuel docket tile") { tab.tiles(fuel).any { it.findViewById<View>(R.id.fuelDocket) != null } }
        tab.tiles(fuel).first { it.findViewById<View>(R.id.fuelDocket) != null }.findViewById<View>(R.id.fuelDocket).performClick()
        // nextStarted returns the intent that the click on the docket tile started from the main
        // screen. open then starts that activity.
        val docket = app.open(app.nextStarted(tab.main))
        app.until("the docket's terms") { "Max 150 litres." in texts(docket.window.decorView) }
        val switch = docket.findViewById<CompoundButton>(R.id.preferenceSwitch)
        // The switch starts unchecked, so a click turns it on. It has to return to unchecked for
        // the wait below to pass.
        assertFalse(switch.isChecked)
        // The backend is stopped only after the terms are shown, so the content has already
        // loaded. The @After method still calls app.stop().
        app.backend.stop()
        switch.performClick()
        // One wait covers both conditions: an error dialog is open and the switch has been turned
        // back off after the failed store.
        app.until("the error and the switch back on points") { dialogTexts().isNotEmpty() && !switch.isChecked }
    }

    @Test
    fun aToggleNotStoredShowsTheErrorInSettings() {
        OffersTab(app)
        // The toggle screen is opened from the application context through its own makeIntent, not
        // from the offers tab.
        val toggle = app.open(FuelToggleActivity.makeIntent(RuntimeEnvironment.getApplication()))
        app.until("the toggle's content") { toggle.findViewById<View>(R.id.container).visibility == View.VISIBLE }
        app.backend.stop()
        toggle.findViewById<View>(R.id.sydarexToggle).performClick()
        app.until("the error") { "Oops" in dialogTexts() }
        // After the failed store the toggle reads false.
        assertFalse(toggle.findViewById<SydarexToggle>(R.id.sydarexToggle).getToggle())
    }

    @Test
    fun withoutTheFuelSpendTheTrackerShowsTheOfferAndAHeaderError() {
        val tab = OffersTab(app)
        // Removes "fuelSpend" from the backend state before the tracker opens, so the tracker
        // loads without it.
        app.backend.state().remove("fuelSpend")
        // tile finds the card by its title in the carousel. Clicking its cardView starts the
        // tracker from the main screen.
        tab.tile(tab.carousel("My fuel offers")!!, "8x points on fuel").findViewById<View>(R.id.cardView).performClick()
        val tracker = app.open(app.nextStarted(tab.main))
        app.until("the offer's text") { "Unlock 8x points on fuel once you reach both targets." in texts(tracker.window.decorView) }
        // The offer text shows, and the header error layout is visible in the same screen.
        assertTrue(tracker.findViewById<View>(R.id.headerErrorLayout).visibility == View.VISIBLE)
    }
}
