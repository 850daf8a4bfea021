package com.dorredor.android.sydarex.ui.newoffers

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.custom.LoadingButton
import com.dorredor.android.sydarex.presentation.custom.OfferCarousel
import com.dorredor.android.sydarex.presentation.fuel.custom.FuelOfferCarousel
import com.dorredor.android.sydarex.ui.home.MainActivity
import com.dorredor.android.sydarex.ui.home.MainTabs
import com.google.gson.JsonObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** A signed-in member's offers tab and what a member reads and taps on it and the screens it opens. */
class OffersTab(val app: AppDriver) {

    val main: MainActivity

    init {
        app.signIn()
        main = app.open(MainActivity.makeIntent(RuntimeEnvironment.getApplication(), MainTabs.OFFERS)) as MainActivity
        app.until("the offer carousels") { carousel("Boosters") != null }
    }

    /** The carousel shown under the category's title. */
    fun carousel(title: String): View? {
        val list = main.findViewById<ViewGroup>(R.id.linearLayoutOfferCategories) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
            (it as? OfferCarousel)?.carouselTitle == title || (it as? FuelOfferCarousel)?.carouselTitle == title
        }
    }

    /** The tiles of a carousel or list, each scrolled to and laid out as the screen shows it when it is read. */
    fun tiles(container: View): Sequence<View> {
        val recycler = container.findViewById<RecyclerView>(R.id.offersRecycler)
        return (0 until (recycler.adapter?.itemCount ?: 0)).asSequence().mapNotNull { position ->
            recycler.scrollToPosition(position)
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            recycler.layout(0, 0, recycler.measuredWidth, recycler.measuredHeight)
            recycler.findViewHolderForAdapterPosition(position)?.itemView
        }
    }

    /** The tile that shows the offer's title. */
    fun tile(container: View, offerTitle: String): View {
        var found: View? = null
        app.until("the tile '$offerTitle' among ${tiles(container).map { texts(it) }.toList()}") {
            found = tiles(container).firstOrNull { offerTitle in texts(it) }
            found != null
        }
        return found!!
    }

    /** The offer as the replacement holds it. */
    fun offer(offerId: String): JsonObject =
        app.backend.state().getAsJsonArray("offers").map { it.asJsonObject }.first { it.get("OfferId").asString == offerId }

    companion object {
        /** Every text a view shows, as the member reads it. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString().trim())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** A tap as the member makes it: on a loading button, its inner button takes the tap. */
        fun tap(view: View) = (if (view is LoadingButton) view.getChildAt(0) else view).performClick()

        /** The texts of the dialog shown last. */
        fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::texts).orEmpty()
    }
}
