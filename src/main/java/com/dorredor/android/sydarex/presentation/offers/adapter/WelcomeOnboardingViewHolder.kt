/*
 * Binds the welcome card by wiring its okButton to the tile's onClick, with the tile itself as the
 * argument.
 */
package com.dorredor.android.sydarex.presentation.offers.adapter

import android.view.View

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.offers.model.SingleActionTile

import kotlinx.android.synthetic.main.card_welcome.view.*

class WelcomeOnboardingViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        @LayoutRes
        const val LAYOUT: Int = R.layout.card_welcome
    }

    // Only the click handler is bound here. The tile sets no text, so the card shows what its
    // layout defines.
    fun bind(item: SingleActionTile) {
        itemView.okButton.setOnClickListener {
            item.onClick(item)
        }
    }
}
