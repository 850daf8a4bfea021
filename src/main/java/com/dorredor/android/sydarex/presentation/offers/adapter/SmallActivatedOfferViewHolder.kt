/*
 * Binds an activated offer tile into the small card layout: title rendered from HTML, time left,
 * three images loaded through SmallOfferCard, and click handlers. The primary button either opens
 * the card's details or runs the tile's secondary action, depending on whether a secondary label
 * exists. With animated set, the tile's onAnimationComplete callback runs during bind, before the
 * adapter starts the slide-down animation.
 */
package com.dorredor.android.sydarex.presentation.offers.adapter

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.presentation.custom.SmallOfferCard
import com.dorredor.android.sydarex.presentation.offers.model.OfferTile

class SmallActivatedOfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        /**
         * Exposes LAYOUT as a static field; the adapter uses it as the view type key.
         */
        @JvmField
        val LAYOUT = R.layout.item_small_activated_offer
    }

    fun bind(item: OfferTile, animated: Boolean = false) {
        itemView.run {
            findViewById<TextView>(R.id.offerTitle).text = item.title.toHtml()

            findViewById<SmallOfferCard>(R.id.smallOfferCard).setOnClickListener {
                item.onCardClicked.invoke()
            }

            findViewById<TextView>(R.id.timeLeftText).text = item.timeLeft
            findViewById<SmallOfferCard>(R.id.smallOfferCard).loadHeroBanner(item.heroBannerUrl)
            findViewById<SmallOfferCard>(R.id.smallOfferCard).loadBonusImage(item.bonusPointsImageUrl)
            findViewById<SmallOfferCard>(R.id.smallOfferCard).loadPartnerLogo(item.partnerLogoUrl)

            // The if-expression both sets the click listener and yields the text: a null or blank
            // label gives "View details" with the card click handler, otherwise the label with the
            // secondary callback, which receives the tile.
            findViewById<Button>(R.id.primaryButton).text =
                if (item.secondaryActionLabel.isNullOrBlank()) {
                    findViewById<Button>(R.id.primaryButton).setOnClickListener {
                        item.onCardClicked.invoke()
                    }
                    "View details"
                } else {
                    findViewById<Button>(R.id.primaryButton).setOnClickListener {
                        item.onSecondaryActionClicked?.invoke(item)
                    }
                    item.secondaryActionLabel
                }

            // Runs the callback at bind time, not when the animation finishes.
            if (animated) {
                item.onAnimationComplete?.invoke()
            }
        }
    }
}
