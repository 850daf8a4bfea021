/*
 * Binds the booster opt-in card, looking up okButton by id on every bind and attaching a listener
 * that passes the SingleActionTile to its onClick.
 */
package com.dorredor.android.sydarex.presentation.offers.adapter

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.offers.model.SingleActionTile

class BoosterOnboardingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val LAYOUT = R.layout.card_opt_in_booster
    }

    fun bind(item: SingleActionTile) {
        itemView.findViewById<Button>(R.id.okButton).setOnClickListener { item.onClick(item) }
    }
}
