/*
 * Opens the member home, switches to the transaction history tab, and reads the sticky-header
 * list's adapter items as "title points" strings, checking them against seven expected rows. Local
 * helpers open the points-type and month bottom sheets, wait until each sheet's ListView exists,
 * and click an entry, so every filter change goes through the same views a member uses. The order
 * matters: the empty-state reset brings back the full list before the month jump and the Bonus
 * filter are checked.
 */
package com.dorredor.android.sydarex.presentation.transactions

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.memberHome
import com.dorredor.android.sydarex.presentation.transactions.model.TransactionItem
import com.dorredor.android.sydarex.texts
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.emilsjolander.stickylistheaders.StickyListHeadersListView

@RunWith(RobolectricTestRunner::class)
class TransactionHistoryTest {

    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    @Test
    fun filtersTheHistoryByPointsTypeAndJumpsToAMonth() {
        val main = app.memberHome()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.home_menu_transaction_history
        var list: StickyListHeadersListView? = null
        app.until("the transactions") {
            list = main.findViewById(R.id.transactionList)
            (list?.adapter?.count ?: 0) > 0
        }
        // Each adapter item is cast to TransactionItem and rendered as title, a space, then
        // points. A row with title X and 84 points becomes "X 84".
        fun shown() = (0 until list!!.adapter.count).map { (list!!.adapter.getItem(it) as TransactionItem).let { t -> t.title + " " + t.points } }
        // Repeated rows are listed twice, since list equality checks both order and count.
        val all = listOf("Coles 84", "Coles 500", "Sydarex Max 150", "Express 71", "Sydarex Max 150", "Liquorland 245", "Coles 130")
        assertEquals(all, shown())

        fun pickPointsType(name: String) {
            main.findViewById<View>(R.id.pointTypeSelector).performClick()
            var types: ListView? = null
            app.until("the points types") {
                // The sheet is found by type among all fragments. firstNotNullOfOrNull skips any
                // whose view is not created yet, so the poll waits for it.
                types = main.supportFragmentManager.fragments.filterIsInstance<PointsFilterPickerBottomSheetFragment>()
                    .firstNotNullOfOrNull { it.view?.findViewById<ListView>(R.id.pointTypeList) }
                types != null
            }
            // first throws if no entry equals the name. The position is passed both as the
            // position and as the item id.
            val position = (0 until types!!.adapter.count).first { types!!.adapter.getItem(it) == name }
            types!!.performItemClick(null, position, position.toLong())
        }

        // A type the member has none of: the empty state offers all of them again
        pickPointsType("Redeemed")
        val empty = main.findViewById<View>(R.id.noTransactionsSwipeLayout)
        app.until("the empty state") { empty.visibility == View.VISIBLE }
        assertEquals("Points: Redeemed", main.findViewById<TextView>(R.id.pointTypeSelector).text.toString())
        // The empty state's button clears the filter, so the empty layout hides and all seven rows
        // return.
        main.findViewById<View>(R.id.noTransactionsButton).performClick()
        app.until("all transactions again") { empty.visibility == View.GONE }
        assertEquals(all, shown())

        val selector = main.findViewById<TextView>(R.id.monthSelector)
        selector.performClick()
        var months: ListView? = null
        app.until("the months") {
            months = main.supportFragmentManager.fragments.filterIsInstance<MonthPickerBottomSheetFragment>()
                .firstNotNullOfOrNull { it.view?.findViewById<ListView>(R.id.monthList) }
            months != null
        }
        // The months run newest first, the selector naming the newest; a month jumps to its first transaction
        val newest = months!!.adapter.getItem(0)
        assertEquals("Jump to: $newest", selector.text.toString())
        assertTrue(months!!.adapter.count > 1)
        // Picking the newest month leaves the selector label unchanged.
        months!!.performItemClick(null, 0, 0)
        assertEquals("Jump to: $newest", selector.text.toString())

        pickPointsType("Bonus")
        // Filtering to Bonus leaves one row, worth 500 points.
        app.until("the bonus transactions") { shown() == listOf("Coles 500") }
        assertEquals("Points: Bonus", main.findViewById<TextView>(R.id.pointTypeSelector).text.toString())
    }
}
