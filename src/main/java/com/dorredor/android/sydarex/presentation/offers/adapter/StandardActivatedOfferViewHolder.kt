/*
 * Binds an OfferTile to the activated-offer row. Title and description pass through toHtml into
 * the text views, and the card gets the click callback, the time left and the three image URLs.
 */
package com.dorredor.android.sydarex.presentation.offers.adapter

import android.view.View

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.presentation.offers.model.OfferTile

import kotlinx.android.synthetic.main.item_standard_activated_offer.view.*

class StandardActivatedOfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @LayoutRes
        const val LAYOUT = R.layout.item_standard_activated_offer
    }

    // Every view is written on each call, so a recycled holder keeps nothing from its previous
    // item. Inside run, the synthetic view names resolve against itemView.
    fun bind(item: OfferTile) {
        itemView.run {
            offerTitle.text = item.title.toHtml()
            offerDescription.text = item.description.toHtml()
            offerCard.setOnClickListener { item.onCardClicked() }
            offerCard.timeLeft = item.timeLeft
            offerCard.loadHeroBanner(item.heroBannerUrl)
            offerCard.loadBonusImage(item.bonusPointsImageUrl)
            offerCard.loadPartnerLogo(item.partnerLogoUrl)
        }
    }
}
