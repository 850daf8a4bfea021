/*
 * Binds a future booster offer tile. The title and description are set as HTML on the item view,
 * while time left, images and click handling go to the offerCard view's own properties and
 * loaders. unlocksFlag shows primaryActionLabel and carries a tag built from the same label.
 */
package com.dorredor.android.sydarex.presentation.offers.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.presentation.offers.model.OfferTile
import com.dorredor.android.sydarex.utils.formatTag
import kotlinx.android.synthetic.main.item_future_booster.view.*

class FutureBoosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: OfferTile) {
        itemView.offerTitle.text = item.title.toHtml()
        itemView.offerDescription.text = item.description.toHtml()
        // Card taps go to onCardClicked; no other view in this tile gets a listener.
        itemView.offerCard.setOnClickListener {
            item.onCardClicked()
        }
        itemView.offerCard.timeLeft = item.timeLeft
        itemView.offerCard.loadHeroBanner(item.heroBannerUrl)
        itemView.offerCard.loadBonusImage(item.bonusPointsImageUrl)
        itemView.offerCard.loadPartnerLogo(item.partnerLogoUrl)
        itemView.unlocksFlag.text = item.primaryActionLabel
        itemView.unlocksFlag.tag =
            itemView.context.getString(R.string.offer_tile_button_tag, item.primaryActionLabel)
                .formatTag()
    }

    companion object {
        const val LAYOUT = R.layout.item_future_booster
    }
}
