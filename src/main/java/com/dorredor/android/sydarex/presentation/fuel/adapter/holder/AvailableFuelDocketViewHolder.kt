/*
 * Fills a fuel docket offer card from a FuelDocketTile: text, up to five Picasso images and the
 * action buttons. Each view whose state depends on the tile is set on every bind, in both
 * branches, because the holder is reused for other tiles. Button visibility is decided in steps.
 * The activated check comes last so that it can hide both buttons after the earlier steps have
 * shown them.
 */
package com.dorredor.android.sydarex.presentation.fuel.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.presentation.extensions.loadHandlingEmptyUrl
import com.dorredor.android.sydarex.presentation.fuel.model.FuelDocketTile
import com.squareup.picasso.Picasso
import android.view.View
import kotlinx.android.synthetic.main.item_fuel_docket_offer.view.*

class AvailableFuelDocketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val picasso = Picasso.get()

    fun bind(item: FuelDocketTile) {
        itemView.offerTitle.text = item.title.toHtml()
        itemView.offerDescription2.text = item.description.toHtml()
        itemView.timeLeftText.text = item.timeLeft

        itemView.fuelDocket.setOnClickListener {
            item.onCardClicked.invoke()
        }

        picasso.loadHandlingEmptyUrl(item.partnerLogoUrl).into(itemView.partnerLogo)
        picasso.loadHandlingEmptyUrl(item.heroBannerUrl).into(itemView.imageViewHeaderBackground)
        picasso.loadHandlingEmptyUrl(item.fuelOfferRoundelUrl).into(itemView.imageViewFuelOffer)

        if (item.isProductOffer) {
            itemView.imageViewOr.visibility = View.VISIBLE
            itemView.imageViewProductOffer.visibility = View.VISIBLE
            picasso.loadHandlingEmptyUrl(item.orImageUrl).into(itemView.imageViewOr)
            picasso.loadHandlingEmptyUrl(item.productOfferRoundelUrl).into(itemView.imageViewProductOffer)
        } else {
            // INVISIBLE rather than GONE keeps the roundels' space in the layout.
            itemView.imageViewOr.visibility = View.INVISIBLE
            itemView.imageViewProductOffer.visibility = View.INVISIBLE
        }

        itemView.primaryButton.setOnClickListener { item.onPrimaryActionClicked?.invoke(item) }
        // Reset to visible on each bind, because an activated tile bound earlier leaves it gone.
        itemView.primaryButton.visibility = View.VISIBLE

        // The secondary button needs all three: a callback, a tile that is not hidden, and the
        // visible flag. For example, a tile with a callback but isHidden true gets a gone button.
        if (item.onSecondaryActionClicked != null && !item.isHidden && item.isSecondaryActionVisible) {
                itemView.secondaryButton.setOnClickListener { item.onSecondaryActionClicked.invoke(item) }
                itemView.secondaryButton.visibility = View.VISIBLE
        } else {
            itemView.secondaryButton.visibility = View.GONE
        }

        // Runs after the button steps, so activation overrides whatever they set.
        if (item.isActivated) {
            itemView.containerActivated.visibility = View.VISIBLE
            itemView.primaryButton.visibility = View.GONE
            itemView.secondaryButton.visibility = View.GONE
        } else {
            itemView.containerActivated.visibility = View.GONE
        }
    }

    companion object {
        const val LAYOUT = R.layout.item_fuel_docket_offer
    }
}
