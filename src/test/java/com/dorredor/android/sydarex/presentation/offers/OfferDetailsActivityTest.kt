package com.dorredor.android.sydarex.presentation.offers

import android.app.Activity
import android.view.View
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.custom.LoadingButton
import com.dorredor.android.sydarex.ui.newoffers.OffersTab
import com.dorredor.android.sydarex.ui.newoffers.OffersTab.Companion.tap
import com.dorredor.android.sydarex.ui.newoffers.OffersTab.Companion.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The view-all and hidden-offers lists and the offer details it and the offers tab open. */
@RunWith(RobolectricTestRunner::class)
class OfferDetailsActivityTest {

    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    @Test
    fun listsAllAndHiddenOffersActivatesHidesAndChoosesAnOffer() {
        val tab = OffersTab(app)

        // View all: a category's offers in a list
        tab.carousel("Boosters")!!.findViewById<View>(R.id.viewAllButton).performClick()
        val all = app.follow(tab.main) as OfferListActivity
        tab.tile(all.window.decorView, "4x points on fresh fruit")
        // A booster that has not started yet can be neither activated nor hidden from its details
        tab.tile(all.window.decorView, "2x points on bakery").findViewById<View>(R.id.offerCard).performClick()
        val future = app.follow(all) as OfferDetailsActivity
        assertEquals(View.GONE, future.findViewById<View>(R.id.btnAction1).visibility)
        assertEquals(View.GONE, future.findViewById<View>(R.id.btnAction2).visibility)

        // Hidden offers list, then a hidden offer's details: activated there
        tab.main.findViewById<View>(R.id.buttonViewHiddenOffers).performClick()
        val list = app.follow(tab.main) as OfferListActivity
        assertTrue(texts(list.window.decorView).contains("Hidden offers"))
        tab.tile(list.window.decorView, "100 points on pet food").findViewById<View>(R.id.offerCard).performClick()
        val details = app.follow(list) as OfferDetailsActivity
        assertEquals("Activate now", details.findViewById<LoadingButton>(R.id.btnAction1).text.toString())
        tap(details.findViewById<View>(R.id.btnAction1))
        app.until("the offer activated") { tab.offer("OF-STD-3").get("Status").asString == "ACTIVATED" }
        app.until("the activated icon") { details.findViewById<View>(R.id.activatedIcon).visibility == View.VISIBLE }
        details.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(details).resultCode)
        assertEquals("OF-STD-3", (shadowOf(details).resultIntent.getSerializableExtra(OfferDetailsActivity.OFFER_DATA)
            as com.dorredor.android.sydarex.domain.offers.model.Offer).offerDetails[0].offerId)

        // Choose-your-offer: the other offer chosen in the details comes back to the tab's carousel
        val choose = tab.carousel("Choose your offer")!!
        tab.tile(choose, "300 points on dairy").findViewById<View>(R.id.chooseCard).performClick()
        val started = app.nextStarted(tab.main)
        val chooser = app.open(started) as OfferDetailsActivity
        chooser.findViewById<View>(R.id.switchRightButton).performClick()
        assertTrue(texts(chooser.window.decorView).contains("300 points on snacks"))
        chooser.onBackPressed()
        shadowOf(tab.main).receiveResult(started, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        tab.tile(choose, "300 points on snacks")

        // Hiding from the details hides the offer on the replacement and closes the details
        tab.tile(tab.carousel("Pantry")!!, "500 points on coffee").findViewById<View>(R.id.offerCard).performClick()
        val coffee = app.follow(tab.main) as OfferDetailsActivity
        assertEquals("Hide offer", coffee.findViewById<LoadingButton>(R.id.btnAction2).text.toString())
        tap(coffee.findViewById<View>(R.id.btnAction2))
        app.until("the offer hidden and the details closed") { tab.offer("OF-STD-1").get("Hidden").asBoolean && coffee.isFinishing }
    }
}
