/*
 * Binds an OfferTile into a recycled row for an activated docket deal. The steps match the
 * activated booster row: HTML-converted text, then the card's timer, click callback and hero,
 * bonus and partner images.
 */
package com.dorredor.android.sydarex.presentation.offers.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.presentation.offers.model.OfferTile
import kotlinx.android.synthetic.main.item_activated_docket_deal.view.*

class ActivatedDocketDealViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Must agree with the item_activated_docket_deal synthetic import, since every view bind
         * touches comes from that layout.
         */
        const val LAYOUT = R.layout.item_activated_docket_deal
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
