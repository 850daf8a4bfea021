/*
 * Fills a max-offer row from an OfferTile: title and description render as HTML, the LoadingButton
 * carries the primary action, and the OfferCard gets its click handler and three image URLs.
 * Unlike the perk row, this bind never sets the button's loading state and passes no time left to
 * the card.
 */
package com.dorredor.android.sydarex.presentation.offers.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.presentation.custom.HapticBoldTextView
import com.dorredor.android.sydarex.presentation.custom.LoadingButton
import com.dorredor.android.sydarex.presentation.custom.OfferCard
import com.dorredor.android.sydarex.presentation.offers.model.OfferTile
import com.dorredor.android.sydarex.utils.formatTag

class MaxOfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: OfferTile) {
        itemView.apply {
            findViewById<HapticBoldTextView>(R.id.offerTitle).text = item.title.toHtml()
            findViewById<TextView>(R.id.offerDescription).text = item.description.toHtml()

            val callToActionButton = findViewById<LoadingButton>(R.id.callToActionButton)
            callToActionButton.text = item.primaryActionLabel
            // The tag is rebuilt on each bind, so a recycled row does not keep the previous
            // offer's tag.
            callToActionButton.tag = context.getString(R.string.offer_tile_button_tag, item.primaryActionLabel).formatTag()
            // The listener hands the bound tile itself to onPrimaryActionClicked, so the callback
            // receives the offer it belongs to.
            callToActionButton.setOnClickListener { item.onPrimaryActionClicked(item) }

            val offerCard = findViewById<OfferCard>(R.id.offerCard)
            offerCard.setOnClickListener { item.onCardClicked() }
            offerCard.loadHeroBanner(item.heroBannerUrl)
            offerCard.loadBonusImage(item.bonusPointsImageUrl)
            offerCard.loadPartnerLogo(item.partnerLogoUrl)
        }
    }

    companion object {
        const val LAYOUT = R.layout.item_max_offer
    }
}
