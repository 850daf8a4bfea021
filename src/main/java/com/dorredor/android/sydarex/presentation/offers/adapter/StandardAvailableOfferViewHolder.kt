/*
 * Binds an OfferTile to the available-offer row, whose layout depends on the offer's state. The
 * tile supplies the texts, button labels and button tags, and the card receives the time left, the
 * images and the click handler. isActivated decides whether the buttons or the activated container
 * are shown, and an AVAILABLE status adds the offer_new tag to the card.
 */
package com.dorredor.android.sydarex.presentation.offers.adapter

import android.view.View

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.domain.offers.model.OfferStatus
import com.dorredor.android.sydarex.presentation.offers.model.OfferTile
import com.dorredor.android.sydarex.utils.formatTag

import kotlinx.android.synthetic.main.item_standard_available_offer.view.*

class StandardAvailableOfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        @LayoutRes
        const val LAYOUT = R.layout.item_standard_available_offer
    }

    fun bind(item: OfferTile) {
        itemView.run {
            offerTitle.text = item.title.toHtml()
            offerDescription.text = item.description.toHtml()
            // Primary Button
            primaryButton.text = item.primaryActionLabel
            // The tag is the offer_tile_button_tag string filled with the label, then passed
            // through formatTag.
            primaryButton.tag = (context.getString(
                R.string.offer_tile_button_tag,
                item.primaryActionLabel
            )).formatTag()
            primaryButton.setOnClickListener { item.onPrimaryActionClicked(item) }
            // Secondary Button, shown only when it has an action and the offer is not activated
            item.onSecondaryActionClicked?.takeIf { !item.isActivated }?.run {
                secondaryButton.visibility = View.VISIBLE
                secondaryButton.tag = (context.getString(
                    R.string.offer_tile_button_tag,
                    item.secondaryActionLabel
                )).formatTag()
                secondaryButton.setOnClickListener { item.onSecondaryActionClicked?.invoke(item) }
            } ?: run {
                secondaryButton.visibility = View.GONE
                secondaryButton.setOnClickListener(null)
            }
            offerCard.setOnClickListener { item.onCardClicked() }
            offerCard.timeLeft = item.timeLeft
            offerCard.loadHeroBanner(item.heroBannerUrl)
            offerCard.loadBonusImage(item.bonusPointsImageUrl)
            offerCard.loadPartnerLogo(item.partnerLogoUrl)
            // Both branches set the tag visibility, so a reused card never keeps the tag from
            // another offer's status.
            if (item.offerStatus == OfferStatus.AVAILABLE) {
                offerCard.offerTag = context.getString(R.string.offer_new)
                offerCard.offerTagVisibility = true
            } else {
                offerCard.offerTagVisibility = false
            }
            if (item.isActivated) {
                primaryButton.visibility = View.GONE
                containerActivated.visibility = View.VISIBLE
            } else {
                primaryButton.visibility = View.VISIBLE
                containerActivated.visibility = View.GONE
            }
        }
    }
}
