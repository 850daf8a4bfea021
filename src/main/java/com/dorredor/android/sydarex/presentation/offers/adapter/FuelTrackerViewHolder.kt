/*
 * Binds a fuel tracker offer tile with plain text, two images and an optional action button, and
 * sizes the item for the list orientation it was created for. The card and the action button both
 * call the tile's onCardClicked, so the button triggers the same action as the card.
 */
package com.dorredor.android.sydarex.presentation.offers.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.offers.model.OfferTile
import com.dorredor.android.sydarex.utils.formatTag
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.item_fuel_tracker.view.*

class FuelTrackerViewHolder(
    itemView: View,
    private val recyclerOrientation: OfferTileAdapter.RecyclerOrientation
) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: OfferTile) {
        val picasso = Picasso.get()

        // Horizontal lists get a wrap-content width so tiles sit side by side. Any other
        // orientation stretches the tile to the parent's width, and height wraps content either
        // way.
        if (recyclerOrientation == OfferTileAdapter.RecyclerOrientation.HORIZONTAL) {
            itemView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            itemView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        itemView.timeLeftText.text = item.timeLeft
        itemView.offerTitleText.text = item.title
        itemView.shortDescriptionText.text = item.description
        // Whether the button appears depends on secondaryActionLabel. The label also fills the
        // offer_tile_button_tag string that, after formatTag, becomes the view tag.
        if (item.secondaryActionLabel != null) {
            itemView.actionButton.text = item.secondaryActionLabel
            itemView.actionButton.tag =
                itemView.context.getString(
                    R.string.offer_tile_button_tag,
                    item.secondaryActionLabel
                )
                    .formatTag()
            itemView.actionButton.setOnClickListener {
                item.onCardClicked()
            }
            itemView.actionButton.visibility = View.VISIBLE
        } else {
            itemView.actionButton.visibility = View.GONE
        }
        // Images load straight into their views, with no format step as the choose-offer holder
        // uses.
        picasso.load(item.partnerLogoUrl).into(itemView.providerLogo)
        picasso.load(item.bonusPointsImageUrl).into(itemView.bonusImage)
        itemView.cardView.setOnClickListener { item.onCardClicked() }
    }

    companion object {
        const val LAYOUT = R.layout.item_fuel_tracker
    }
}
