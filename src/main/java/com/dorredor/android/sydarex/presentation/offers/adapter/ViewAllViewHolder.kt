/*
 * Binds the view-all row: its floating button forwards clicks to the tile's onClick and passes the
 * tile itself.
 */
package com.dorredor.android.sydarex.presentation.offers.adapter

import android.view.View

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.offers.model.SingleActionTile

import kotlinx.android.synthetic.main.item_view_all_offers.view.*

class ViewAllViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        @LayoutRes
        const val LAYOUT: Int = R.layout.item_view_all_offers
    }

    // The listener is replaced on each bind, so a recycled holder calls only the current tile's
    // callback.
    fun bind(item: SingleActionTile) {
        itemView.viewAllFloatingButton.setOnClickListener { item.onClick(item) }
    }
}
