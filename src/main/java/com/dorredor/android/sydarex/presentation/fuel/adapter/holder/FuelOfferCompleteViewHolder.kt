/*
 * Binds the finished-offer card. Two images load by URL through Picasso, four text fields are
 * copied straight from the FuelOfferTile, and a tap on the card runs onCardClick. It takes the
 * same tile class as FuelOfferViewHolder but shows milestone-complete texts where that card has a
 * progress bar.
 */
package com.dorredor.android.sydarex.presentation.fuel.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.fuel.model.FuelOfferTile
import com.squareup.picasso.Picasso

class FuelOfferCompleteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  /**
   * Picasso.get() returns the process-wide instance, so every holder shares one image cache.
   */
  private val picasso = Picasso.get()

  fun bind(item: FuelOfferTile) {
    // Each URL is passed in its toString form. Picasso cancels an earlier pending load into the
    // same ImageView, so a recycled card shows this tile's image.
    picasso.load(item.partnerImage.toString()).into(itemView.findViewById<ImageView>(R.id.colesLogo))
    picasso.load(item.valuePropositionImage.toString()).into(itemView.findViewById<ImageView>(R.id.valuePropositionImage))
    itemView.findViewById<TextView>(R.id.bonusPointsText).text = item.bonusPoints
    itemView.findViewById<TextView>(R.id.daysRemaining).text = item.daysRemaining
    itemView.findViewById<TextView>(R.id.milestoneCompleteTitle).text = item.milestoneCompleteTitle
    itemView.findViewById<TextView>(R.id.milestoneCompleteDescription).text = item.milestoneCompleteDescription
    itemView.findViewById<CardView>(R.id.cardView).setOnClickListener { item.onCardClick() }
  }

  companion object {
    @LayoutRes
    const val LAYOUT = R.layout.item_fuel_carousel_offer_complete
  }
}
