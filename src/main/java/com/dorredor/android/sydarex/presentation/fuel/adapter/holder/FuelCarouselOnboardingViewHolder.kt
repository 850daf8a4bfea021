/*
 * Binds the first onboarding card, which shows no tile data and only wires clicks: a tap on the
 * card or on its OK button runs the tile's onCardClick.
 */
package com.dorredor.android.sydarex.presentation.fuel.adapter.holder

import android.view.View
import android.widget.Button
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.fuel.model.FuelCarouselOnboardingTile

class FuelCarouselOnboardingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  fun bind(item: FuelCarouselOnboardingTile) {
    // Listeners are set on every bind, so a recycled view acts for the tile it now shows.
    itemView.findViewById<CardView>(R.id.cardView).setOnClickListener { item.onCardClick() }
    itemView.findViewById<Button>(R.id.okButton).setOnClickListener { item.onCardClick() }
  }

  companion object {
    @LayoutRes
    const val LAYOUT = R.layout.item_fuel_carousel_onboarding
  }
}
