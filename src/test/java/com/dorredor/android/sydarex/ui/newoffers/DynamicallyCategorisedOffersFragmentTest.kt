/*
 * Signs a member in through OffersTab and, in one test, checks the offer category tabs, then
 * activates the welcome offer and a booster and hides a pantry offer. Each step is checked both on
 * screen and in the offer as stored by the backend, read through tab.offer, so a change that only
 * the screen shows fails.
 */
package com.dorredor.android.sydarex.ui.newoffers

import android.view.View
import android.widget.TextView
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.ui.newoffers.OffersTab.Companion.dialogTexts
import com.dorredor.android.sydarex.ui.newoffers.OffersTab.Companion.texts
import com.dorredor.android.sydarex.ui.offers.available.WelcomeOfferSuccessFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offers tab of a signed-in member, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class DynamicallyCategorisedOffersFragmentTest {

    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    @Test
    fun showsTheCategoriesActivatesAndHidesOffers() {
        val tab = OffersTab(app)
        val tabs = tab.main.findViewById<TabLayout>(R.id.offerCategoryTabs)
        // Tabs are matched by their tag, not by the label drawn.
        val names = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.tag }
        assertTrue(names.toString(), names.containsAll(listOf("Activated offers", "Boosters", "My fuel offers", "Choose your offer", "Pantry", "Hidden offers")))
        // The row of tabs scrolls: a long category name shows whole, not cut short
        val chooseTab = tabs.getTabAt(names.indexOf("Choose your offer"))!!.view
        val label = (0 until chooseTab.childCount).map { chooseTab.getChildAt(it) }.filterIsInstance<TextView>().first { it.isShown }
        // The width the label's paint needs for its whole text must fit in the label's width less
        // its padding; a label cut short fails this.
        assertTrue(label.text.toString(), label.paint.measureText(label.text.toString()) <= label.width - label.totalPaddingLeft - label.totalPaddingRight)

        // The welcome offer: activated, then its success dialog
        tab.tile(tab.carousel("WelcomeOffer")!!, "Welcome! 1,000 bonus points").findViewById<View>(R.id.primaryButton).performClick()
        app.until("the welcome-offer success dialog") {
            tab.main.supportFragmentManager.findFragmentByTag(WelcomeOfferSuccessFragment.Tag) != null
        }
        // Read from the backend state, so the tap reached the service and not only the screen.
        assertEquals("ACTIVATED", tab.offer("OF-WELCOME").get("Status").asString)
        assertEquals(tab.main.getString(R.string.welcome_offer_activated_description), tab.main.supportFragmentManager.findFragmentByTag(WelcomeOfferSuccessFragment.Tag)!!
            .requireView().findViewById<android.widget.TextView>(R.id.txt_activated_offer_description).text.toString())

        // A booster the replacement activates with a delay: shown activated, and the delayed text
        val booster = tab.tile(tab.carousel("Boosters")!!, "4x points on fresh fruit")
        assertEquals("Activate now", booster.findViewById<android.widget.TextView>(R.id.primaryButton).text.toString())
        booster.findViewById<View>(R.id.primaryButton).performClick()
        // dialogTexts is empty until a dialog is showing, so this waits for the dialog and its
        // text at once.
        app.until("the delayed-activation text") { "Your offer will be active within 24 hours." in dialogTexts() }
        assertEquals("ACTIVATED", tab.offer("OF-BOOST-1").get("Status").asString)
        // The lookup waits for the booster to show in the activated carousel.
        tab.tile(tab.carousel("Activated offers")!!, "4x points on fresh fruit")

        // Hiding removes the offer from its carousel
        val pantry = tab.carousel("Pantry")!!
        tab.tile(pantry, "500 points on coffee").findViewById<View>(R.id.secondaryButton).performClick()
        app.until("the offer hidden on the replacement") { tab.offer("OF-STD-1").get("Hidden").asBoolean }
        // Passes either when the Pantry carousel is gone from the list or when the held pantry
        // view no longer has a tile with that title.
        app.until("the tile gone") { tab.carousel("Pantry") == null || tab.tiles(pantry).none { "500 points on coffee" in texts(it) } }
    }
}
