/*
 * Backs a ViewPager with a list of inflated views, and each page's key is the view itself. Views
 * are found and removed by the id of their root. getItemPosition reports POSITION_NONE for any
 * view no longer in the list, so the pager drops it.
 */
package com.dorredor.android.sydarex.presentation.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class SimplePagerAdapter(
    context: Context,
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context),
    private val views: MutableList<View> = mutableListOf()
) : PagerAdapter() {

    /**
     * The inflate is skipped when a held view already has rootId, so rootId must match the id the
     * layout gives its root, or each call adds a duplicate.
     */
    fun addView(@LayoutRes layoutId: Int, rootId: Int) {
        if (views.firstOrNull { it.id == rootId } == null) {
            val view = layoutInflater.inflate(layoutId, null, false)

            views += view
            notifyDataSetChanged()
        }
    }

    fun removeView(viewPager: ViewPager, rootId: Int) {
        if (views.firstOrNull { it.id == rootId } != null) {
            // Detaching and reattaching the adapter makes the pager rebuild its pages from the
            // shortened list.
            viewPager.adapter = null

            views.removeAll { it.id == rootId }

            viewPager.adapter = this
        }
    }

    /**
     * Throws NoSuchElementException when no held view has rootId.
     */
    fun getView(rootId: Int): View = views.first { it.id == rootId }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val view = views[position]
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, key: Any) = view == key

    override fun destroyItem(container: ViewGroup, position: Int, key: Any) {
        container.removeView(views[position])
    }

    override fun getCount() = views.size

    override fun getItemPosition(key: Any): Int {
        // Gets the index of the item.
        val getItemPosition = views.indexOfFirst { it == key }

        // If the key cannot be found then it has been removed.
        return if (getItemPosition == -1) POSITION_NONE else getItemPosition
    }
}
