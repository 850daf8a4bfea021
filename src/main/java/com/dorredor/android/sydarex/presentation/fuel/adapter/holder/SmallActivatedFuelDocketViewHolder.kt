/*
 * Fills a compact card for an activated fuel docket offer from a FuelDocketTile: title, time left,
 * logo, banner and offer roundels through Picasso. The primary button's label comes from the tile,
 * or from the layout when the tile gives none. Both the button and the whole card run the tile's
 * onCardClicked. Unlike the larger docket card, this holder binds no description and no secondary
 * action.
 */
package com.dorredor.android.sydarex.presentation.fuel.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.presentation.extensions.loadHandlingEmptyUrl
import com.dorredor.android.sydarex.presentation.fuel.model.FuelDocketTile
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.item_small_activated_fuel_docket_offer.view.*

class SmallActivatedFuelDocketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val picasso = Picasso.get()

        // Read once when the holder is built, before any bind can overwrite the label, so it keeps
        // the text inflated from the layout.
        private val defaultPrimaryButtonText: CharSequence = itemView.primaryButton.text

        fun bind(item: FuelDocketTile) {
                itemView.offerTitle.text = item.title.toHtml()
                itemView.timeLeftText.text = item.timeLeft
                picasso.loadHandlingEmptyUrl(item.partnerLogoUrl).into(itemView.partnerLogo)
                picasso.loadHandlingEmptyUrl(item.heroBannerUrl).into(itemView.imageViewHeaderBackground)
                picasso.loadHandlingEmptyUrl(item.fuelOfferRoundelUrl).into(itemView.imageViewFuelOffer)

                if (item.isProductOffer) {
                        itemView.imageViewOr.visibility = View.VISIBLE
                        itemView.imageViewProductOffer.visibility = View.VISIBLE
                        picasso.loadHandlingEmptyUrl(item.orImageUrl).into(itemView.imageViewOr)
                        picasso.loadHandlingEmptyUrl(item.productOfferRoundelUrl).into(itemView.imageViewProductOffer)
                } else {
                        // Hidden as INVISIBLE, not GONE, so a recycled card drops the previous
                        // tile's product roundel while its layout space stays.
                        itemView.imageViewOr.visibility = View.INVISIBLE
                        itemView.imageViewProductOffer.visibility = View.INVISIBLE
                }

                // A blank appSecondaryText restores the button's layout label, because views are
                // recycled.
                if(item.appSecondaryText.isNotBlank()) {
                        itemView.primaryButton.text = item.appSecondaryText
                } else {
                        itemView.primaryButton.text = defaultPrimaryButtonText
                }
                // The button has no separate action; it runs the same callback as tapping the
                // card.
                itemView.primaryButton.setOnClickListener {
                        item.onCardClicked.invoke()
                }

                itemView.smallOfferCard.setOnClickListener {
                        item.onCardClicked.invoke()
                }
        }

        companion object {
        const val LAYOUT = R.layout.item_small_activated_fuel_docket_offer
    }
}
