/*
 * Fills a max-perk row from an OfferTile without an OfferCard: title and description render as
 * HTML, and the LoadingButton carries the primary action and mirrors isPrimaryLoading. A CardView
 * click goes to onCardClicked, and Picasso loads only the hero banner; the bonus and partner image
 * URLs are not used here.
 */
package com.dorredor.android.sydarex.presentation.offers.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.presentation.custom.HapticBoldTextView
import com.dorredor.android.sydarex.presentation.custom.LoadingButton
import com.dorredor.android.sydarex.presentation.offers.model.OfferTile
import com.dorredor.android.sydarex.utils.formatTag
import com.squareup.picasso.Picasso

class MaxPerkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Picasso's shared instance, fetched once per holder.
     */
    private val picasso = Picasso.get()

    fun bind(item: OfferTile) {
        itemView.apply {
            findViewById<HapticBoldTextView>(R.id.offerTitle).text = item.title.toHtml()
            findViewById<TextView>(R.id.offerDescription).text = item.description.toHtml()

            val callToActionButton = findViewById<LoadingButton>(R.id.callToActionButton)
            callToActionButton.text = item.primaryActionLabel
            callToActionButton.tag = context.getString(R.string.offer_tile_button_tag, item.primaryActionLabel).formatTag()
            callToActionButton.setOnClickListener { item.onPrimaryActionClicked(item) }
            // Both branches are needed because a recycled holder keeps the previous tile's
            // spinner, so the state must be set on every bind.
            if (item.isPrimaryLoading) {
                callToActionButton.showLoading()
            } else {
                callToActionButton.hideLoading()
            }

            findViewById<CardView>(R.id.cardView).setOnClickListener { item.onCardClicked() }
            // noFade makes the image appear without Picasso's fade-in animation.
            picasso.load(item.heroBannerUrl)
                .noFade()
                .into(findViewById<ImageView>(R.id.heroImage))
        }
    }

    companion object {
        const val LAYOUT = R.layout.item_max_perk
    }
}
