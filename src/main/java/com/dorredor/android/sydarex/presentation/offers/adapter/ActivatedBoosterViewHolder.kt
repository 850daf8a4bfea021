/*
 * Fills a reused list row for an activated booster from an OfferTile. Title and description go
 * through toHtml into text views. offerCard gets the tile's time left, three image URLs and a
 * click that calls onCardClicked.
 */
package com.dorredor.android.sydarex.presentation.offers.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.presentation.offers.model.OfferTile
import kotlinx.android.synthetic.main.item_activated_booster.view.*

class ActivatedBoosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Must name the same layout as the synthetic import, because bind reads offerTitle,
         * offerDescription and offerCard from it.
         */
        const val LAYOUT = R.layout.item_activated_booster
    }

    fun bind(item: OfferTile) {
        with(itemView) {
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
