/*
 * Drives the fuel docket details screen under Robolectric. It opens the screen from the docket
 * tile in the offers tab's "My fuel offers" carousel, flips the fuel preference, hides the offer,
 * then reopens the same intent and activates it. Each step is checked against the backend's JSON
 * state from app.backend.state(), and app.until waits until the screen and that state agree before
 * the next step runs.
 */
package com.dorredor.android.sydarex.presentation.fuel

import android.view.View
import android.widget.TextView
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.ui.newoffers.OffersTab
import com.dorredor.android.sydarex.ui.newoffers.OffersTab.Companion.tap
import com.dorredor.android.sydarex.ui.newoffers.OffersTab.Companion.dialogTexts
import com.dorredor.android.sydarex.ui.newoffers.OffersTab.Companion.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The fuel docket details opened from the offers tab's fuel carousel. */
@RunWith(RobolectricTestRunner::class)
class FuelDocketDetailsActivityTest {

    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    /**
     * Finds the entry with preferenceId 1 in the backend's "preferences" array and returns its
     * "enabled" flag. Here true is read as points and false as cents. first throws if no entry has
     * id 1.
     */
    private fun fuelPreferencePoints() = app.backend.state().getAsJsonArray("preferences").map { it.asJsonObject }
        .first { it.get("preferenceId").asInt == 1 }.get("enabled").asBoolean

    @Test
    fun showsSetsThePreferenceHidesAndActivatesTheDocket() {
        val tab = OffersTab(app)
        val fuel = tab.carousel("My fuel offers")!!
        // The tile may be added after the carousel is found, so the test waits for it. The next
        // line looks the tile up again because the wait returns only a Boolean.
        app.until("the fuel docket tile") { tab.tiles(fuel).any { it.findViewById<View>(R.id.fuelDocket) != null } }
        tab.tiles(fuel).first { it.findViewById<View>(R.id.fuelDocket) != null }.findViewById<View>(R.id.fuelDocket).performClick()
        // Keeps the intent the main screen started, so the same docket can be opened a second time
        // further down.
        val intent = app.nextStarted(tab.main)
        val docket = app.open(intent) as FuelDocketDetailsActivity
        app.until("the docket's terms") { "Max 150 litres." in texts(docket.window.decorView) }

        // The fuel preference: points to cents, stored on the replacement
        assertTrue(fuelPreferencePoints())
        // Flips the preference from points (true) to cents (false). The wait below passes only
        // once the backend holds false.
        docket.findViewById<View>(R.id.preferenceSwitch).performClick()
        app.until("the preference stored as cents") { !fuelPreferencePoints() }
        app.until("the confirmation") { dialogTexts().isNotEmpty() }

        // Hide: the replacement hides it and the details close
        assertEquals("Hide offer", docket.findViewById<com.dorredor.android.sydarex.presentation.custom.LoadingButton>(R.id.secondaryActionButton).text.toString())
        tap(docket.findViewById<View>(R.id.secondaryActionButton))
        // Both conditions sit in one predicate, so the wait ends only when OF-FUEL's "Hidden" flag
        // is set in the backend and the docket has begun finishing.
        app.until("the docket hidden and closed") { tab.offer("OF-FUEL").get("Hidden").asBoolean && docket.isFinishing }

        // Activate from the details opened again
        val again = app.open(intent) as FuelDocketDetailsActivity
        // A fresh activity from the kept intent, which must show its primary button before it can
        // be tapped.
        app.until("the activate button") { again.findViewById<View>(R.id.primaryActionButton).visibility == View.VISIBLE }
        tap(again.findViewById<View>(R.id.primaryActionButton))
        // "Status" must read exactly "ACTIVATED", and the reopened docket must be finishing.
        app.until("the docket activated and closed") { tab.offer("OF-FUEL").get("Status").asString == "ACTIVATED" && again.isFinishing }
    }
}
