/*
 * Drives the survey carousel on the offers tab. It opens the app on the settings tab, switches the
 * bottom navigation to offers, and waits until the carousel's recycler holds three tiles. Each tap
 * is followed with app.follow or app.nextStarted. The member's viewed flags are checked in the
 * backend's stateManagement records, read through state(). The steps depend on their order:
 * confirming the onboarding drops the tile count to two, and a provider must be flagged viewed
 * before its button opens the survey link.
 */
package com.dorredor.android.sydarex.presentation.surveys

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.settings.openSettingsTab
import com.dorredor.android.sydarex.presentation.settings.press
import com.dorredor.android.sydarex.presentation.settings.read
import com.dorredor.android.sydarex.presentation.settings.texts
import com.dorredor.android.sydarex.presentation.surveys.custom.SurveyCarousel
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Earnwall survey providers on the offers tab. */
@RunWith(RobolectricTestRunner::class)
class SurveyCarouselTest {

    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    /**
     * Builds the record path from a name: state("survey-onboarding-tile") reads the
     * stateManagement entry of that name. Callers search the raw text for "status":"viewed".
     */
    private fun state(name: String) = app.read("digital/flybuysappbff/v1/members/me/stateManagement/$name")

    @Test
    fun theProvidersOnboardingAndLinkFollowTheViewedFlags() {
        val main = app.openSettingsTab()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.home_menu_offers
        var carousel: SurveyCarousel? = null
        app.until("the survey providers") {
            // The carousel is found by its "survey" tag and is null until the offers tab has laid
            // it out. Until then the poll sees a count of 0 and keeps waiting.
            carousel = main.window.decorView.findViewWithTag<View>("survey") as SurveyCarousel?
            (carousel?.findViewById<RecyclerView>(R.id.surveysRecycler)?.adapter?.itemCount ?: 0) == 3
        }
        val tiles = carousel!!.findViewById<RecyclerView>(R.id.surveysRecycler)
        // A RecyclerView only binds holders for positions that are laid out, so each position is
        // scrolled to and waited on before its holder is read. A tile matches when either its
        // surveyTitle or its whatIsLabel text equals the title. If nothing matches, an
        // AssertionError names the title.
        fun tile(title: String): View {
            for (position in 0 until tiles.adapter!!.itemCount) {
                tiles.scrollToPosition(position)
                app.until("tile $position laid out") { tiles.findViewHolderForAdapterPosition(position) != null }
                val view = tiles.findViewHolderForAdapterPosition(position)!!.itemView
                if (view.findViewById<TextView>(R.id.surveyTitle)?.text == title || view.findViewById<TextView>(R.id.whatIsLabel)?.text == title) return view
            }
            throw AssertionError("no tile $title")
        }

        // The onboarding explains the surveys; confirmed, it is stored as viewed
        tile("Earn points with surveys").findViewById<View>(R.id.cardView).performClick()
        val onboarding = app.follow(main)
        app.until("the onboarding's content") {
            onboarding.texts().containsAll(listOf("Complete surveys to collect points", onboarding.getString(R.string.great_got_it)))
        }
        onboarding.press(R.id.modalPrimaryButton)
        app.until("the onboarding viewed") { state("survey-onboarding-tile").contains("\"status\":\"viewed\"") }
        assertTrue(onboarding.isFinishing)
        // Once the onboarding is stored as viewed, its tile is dropped: 3 tiles become 2.
        app.until("the onboarding tile gone") { tiles.adapter!!.itemCount == 2 }

        // A provider not yet seen opens its onboarding first; closed, no survey opens
        tile("pureprofile").findViewById<View>(R.id.beginSurveyButton).performClick()
        val provider = app.follow(main)
        assertEquals(ProviderOnboardingActivity::class.java, provider.javaClass)
        assertTrue(provider.texts().contains("pureprofile"))
        provider.press(R.id.closeButton)
        // Closing the provider onboarding starts no further screen.
        assertNull(shadowOf(provider).nextStartedActivity)
        app.until("the provider viewed") { state("pureprofile-survey-detail-tile").contains("\"status\":\"viewed\"") }

        // Seen once, its button opens the provider's survey link
        tile("pureprofile").findViewById<View>(R.id.beginSurveyButton).performClick()
        // The same button, pressed a second time, starts an intent whose data is the provider's
        // survey address.
        assertEquals("https://surveys.example/pureprofile", app.nextStarted(main).data.toString())

        // A provider with a banner has the fuller onboarding, whose button opens its survey
        tile("peanutlabs").findViewById<View>(R.id.cardView).performClick()
        val banner = app.follow(main)
        assertEquals(ProviderOnboardingActivityV2::class.java, banner.javaClass)
        banner.press(R.id.okButton)
        // Here the survey intent comes from the onboarding screen itself, not from the main
        // activity.
        assertEquals("https://surveys.example/peanutlabs", app.nextStarted(banner).data.toString())
    }
}
