/*
 * Binds the in-progress offer card. The partner and value-proposition images load by URL through
 * Picasso, and the bonus points and days remaining are copied into text views. The tile's
 * fuelOffer goes to the custom FuelProgressBar, which draws the spend progress. A tap on the card
 * runs onCardClick.
 */
package com.dorredor.android.sydarex.presentation.fuel.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.custom.FuelProgressBar
import com.dorredor.android.sydarex.presentation.fuel.model.FuelOfferTile
import com.squareup.picasso.Picasso

class FuelOfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  private val picasso = Picasso.get()

  fun bind(item: FuelOfferTile) {
    picasso.load(item.partnerImage.toString()).into(itemView.findViewById<ImageView>(R.id.colesLogo))
    picasso.load(item.valuePropositionImage.toString()).into(itemView.findViewById<ImageView>(R.id.valuePropositionImage))
    itemView.findViewById<TextView>(R.id.bonusPointsText).text = item.bonusPoints
    itemView.findViewById<TextView>(R.id.daysRemaining).text = item.daysRemaining
    itemView.findViewById<FuelProgressBar>(R.id.fuelProgressBar).showFuelSpendProgress(item.fuelOffer)
    // The listener is replaced on each bind, so a recycled card acts for the tile it now shows.
    itemView.findViewById<CardView>(R.id.cardView).setOnClickListener { item.onCardClick() }
  }

  companion object {
    @LayoutRes
    const val LAYOUT = R.layout.item_fuel_carousel_offer
  }
}
