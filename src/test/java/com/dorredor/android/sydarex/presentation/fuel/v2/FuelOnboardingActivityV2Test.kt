/*
 * Checks that the settings fuel toggle and the fuel onboarding screen both store the member's
 * choice in the fuel preference with id 1, where true means points. The onboarding screen is built
 * through an ActivityController so it can later be recreated. The test runs in order: confirm with
 * points already set, switch to cents in settings, switch back to points in onboarding, then
 * recreate the screen while its completion sheet is showing.
 */
package com.dorredor.android.sydarex.presentation.fuel.v2

import android.view.View
import android.widget.TextView
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.custom.LoadingButton
import com.dorredor.android.sydarex.presentation.fuel.FuelToggleCompleteBottomSheetFragment
import com.dorredor.android.sydarex.presentation.settings.FuelToggleActivity
import com.dorredor.android.sydarex.ui.newoffers.OffersTab.Companion.dialogTexts
import com.dorredor.android.sydarex.ui.newoffers.OffersTab.Companion.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** The settings fuel toggle and the fuel onboarding store the member's choice as the fuel preference. */
@RunWith(RobolectricTestRunner::class)
class FuelOnboardingActivityV2Test {

    private val app = AppDriver()
    /**
     * Application context, used to build the toggle and onboarding intents.
     */
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stopBackend() = app.stop()

    /**
     * Same lookup as the other fuel tests: the "enabled" flag of preference 1. It throws if that
     * entry is missing.
     */
    private fun fuelPreferencePoints() = app.backend.state().getAsJsonArray("preferences").map { it.asJsonObject }
        .first { it.get("preferenceId").asInt == 1 }.get("enabled").asBoolean

    private fun onboarding(): ActivityController<FuelOnboardingActivityV2> {
        // setup() takes the activity through create, start and resume. The controller is returned,
        // not the activity, so a caller can recreate it.
        val screen = Robolectric.buildActivity(FuelOnboardingActivityV2::class.java, FuelOnboardingActivityV2.makeIntent(context)).setup()
        // The screen is usable only once mainLayout is visible, so every caller waits here before
        // tapping.
        app.until("the onboarding content") { screen.get().findViewById<View>(R.id.mainLayout).visibility == View.VISIBLE }
        return screen
    }

    @Test
    fun storesFourCentsOffOrPointsAsTheFuelPreference() {
        // Signs in directly, because the onboarding screen is built by hand and not reached
        // through the offers tab.
        app.signIn()

        // On points already: confirming changes nothing and closes
        val unchanged = onboarding().get()
        // With points already stored, the button reads "Got it". Tapping it finishes the screen at
        // once and leaves the preference true.
        assertEquals("Got it", unchanged.findViewById<LoadingButton>(R.id.modalPrimaryButton).text.toString())
        tap(unchanged.findViewById<View>(R.id.modalPrimaryButton))
        assertTrue(unchanged.isFinishing)
        assertTrue(fuelPreferencePoints())

        // The settings toggle: 4c off stored
        val toggle = app.open(FuelToggleActivity.makeIntent(context))
        app.until("the toggle's content") { toggle.findViewById<View>(R.id.container).visibility == View.VISIBLE }
        val switch = toggle.findViewById<View>(R.id.sydarexToggle)
        // Records the thumb's left edge before the click, so the wait below can show that the
        // thumb moved.
        val thumbLeft = switch.findViewById<View>(R.id.toggleThumb).left
        switch.performClick()
        app.until("4c off stored") { !fuelPreferencePoints() }
        // Waits for the thumb's left edge to change from the recorded value, after cents have been
        // stored.
        app.until("the thumb moved to the other half") { switch.findViewById<View>(R.id.toggleThumb).left != thumbLeft }
        app.until("the cents confirmation") { "4c off per litre" in dialogTexts() }

        // The onboarding switches to points and shows its completion sheet
        val controller = onboarding()
        // A new onboarding screen, now opened while cents are stored.
        val switching = controller.get()
        // With cents stored, the same button reads "Switch to points".
        assertEquals("Switch to points", switching.findViewById<LoadingButton>(R.id.modalPrimaryButton).text.toString())
        tap(switching.findViewById<View>(R.id.modalPrimaryButton))
        // Waits until points are stored again and the completion sheet fragment has been added to
        // this screen.
        app.until("points stored and the completion sheet") {
            fuelPreferencePoints() && switching.supportFragmentManager.fragments.any { it is FuelToggleCompleteBottomSheetFragment }
        }

        // The system recreates the screen with the sheet on it; the sheet it restores closes cleanly
        val restored = controller.recreate().get()
        // A var, because it is assigned inside the wait's lambda. The tap further down needs the
        // fragment found there.
        var sheet: FuelToggleCompleteBottomSheetFragment? = null
        app.until("the restored completion sheet") {
            // The recreated activity restores its fragments, so the sheet is looked up again on
            // the new fragment manager. The loop goes on until the sheet's view exists.
            sheet = restored.supportFragmentManager.fragments.firstOrNull { it is FuelToggleCompleteBottomSheetFragment } as FuelToggleCompleteBottomSheetFragment?
            sheet?.view != null
        }
        // requireView cannot throw here, because the wait ended only when the view was non-null.
        tap(sheet!!.requireView().findViewById(R.id.modalPrimaryButton))
        // Tapping the restored sheet's button removes it, and no sheet fragment may remain
        // afterwards.
        app.until("the restored sheet closed") { restored.supportFragmentManager.fragments.none { it is FuelToggleCompleteBottomSheetFragment } }
    }
}
