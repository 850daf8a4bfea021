/*
 * Checks the fuel tracker's two progress lines against the "fuelSpend" object in the backend
 * state. The fuel line is litres filled against 100, and the dollar line is dollars spent against
 * $150. The tracker shows "Not unlocked" until both targets are reached. The same intent is then
 * reopened after the balances are edited in place.
 */
package com.dorredor.android.sydarex.presentation.fuel

import android.view.View
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.ui.newoffers.OffersTab
import com.dorredor.android.sydarex.ui.newoffers.OffersTab.Companion.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The fuel tracker's progress, from the member's fuel spend on the replacement. */
@RunWith(RobolectricTestRunner::class)
class NewFuelOfferDetailsActivityTest {

    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    @Test
    fun showsTheProgressFromTheFuelSpend() {
        val tab = OffersTab(app)
        val fuel = tab.carousel("My fuel offers")!!
        tab.tile(fuel, "8x points on fuel").findViewById<View>(R.id.cardView).performClick()
        val intent = app.nextStarted(tab.main)
        val tracker = app.open(intent)
        // The wait keys on the litres line because the text appears only once the progress has
        // loaded.
        app.until("the tracker's progress") { texts(tracker.window.decorView).any { it.endsWith("of 100 litres") } }
        val shown = texts(tracker.window.decorView)
        // The message is the whole list of shown texts, so a failure prints what was on screen.
        // The fuel line starts with 42 and ends with "of 100 litres".
        assertTrue(shown.toString(), shown.any { it.startsWith("42") && it.endsWith("of 100 litres") })
        // The dollar line starts with $95 and ends with "of $150". With 42 < 100 and 95 < 150,
        // neither target is met.
        assertTrue(shown.toString(), shown.any { it.startsWith("$95") && it.endsWith("of $150") })
        assertTrue(shown.toString(), "Not unlocked" in shown)
        assertEquals(View.GONE, tracker.findViewById<View>(R.id.errorState).visibility)

        // Both targets reached: unlocked
        val spend = app.backend.state().getAsJsonObject("fuelSpend")
        // Edits the state object in place. 120 litres passes the 100 target, and $150 equals the
        // $150 target, so a balance equal to its target counts as reached.
        spend.getAsJsonObject("fuelFilled").addProperty("balance", 120)
        spend.getAsJsonObject("dollarsSpent").addProperty("balance", 150)
        // A new activity from the same intent, so it loads the edited balances rather than reusing
        // the first screen.
        val unlocked = app.open(intent)
        app.until("the unlocked tracker") { "Unlocked" in texts(unlocked.window.decorView) }
    }
}
