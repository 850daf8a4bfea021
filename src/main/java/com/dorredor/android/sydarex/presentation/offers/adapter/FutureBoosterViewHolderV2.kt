/*
 * Fills a future-booster offer row from an OfferTile: bind finds each view by id on every call,
 * renders title and description as HTML, and gives the OfferCard its click handler, time left and
 * three image URLs to load.
 */
package com.dorredor.android.sydarex.presentation.offers.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.presentation.custom.OfferCard
import com.dorredor.android.sydarex.presentation.offers.model.OfferTile
import com.dorredor.android.sydarex.utils.formatTag

class FutureBoosterViewHolderV2(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: OfferTile) {
        itemView.apply {
            findViewById<TextView>(R.id.offerTitle).text = item.title.toHtml()
            findViewById<TextView>(R.id.offerDescription).text = item.description.toHtml()

            val offerCard = findViewById<OfferCard>(R.id.offerCard)
            offerCard.setOnClickListener { item.onCardClicked() }
            offerCard.timeLeft = item.timeLeft
            offerCard.loadHeroBanner(item.heroBannerUrl)
            offerCard.loadBonusImage(item.bonusPointsImageUrl)
            offerCard.loadPartnerLogo(item.partnerLogoUrl)

            val unlocksFlag = findViewById<TextView>(R.id.unlocksFlag)
            unlocksFlag.text = item.primaryActionLabel
            // The tag is the offer_tile_button_tag string filled in with the label, then passed
            // through formatTag; the flag itself gets no click handler.
            unlocksFlag.tag = context.getString(R.string.offer_tile_button_tag, item.primaryActionLabel).formatTag()
        }
    }

    companion object {
        /**
         * Layout resource inflated for this holder.
         */
        const val LAYOUT = R.layout.item_future_booster_v2
    }
}
