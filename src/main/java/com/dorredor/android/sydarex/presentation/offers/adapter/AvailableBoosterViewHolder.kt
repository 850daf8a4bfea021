/*
 * Fills a reused row for an available booster and wires its actions. The text and card fields are
 * set as in the activated rows, and the primary button is labelled and tagged. The secondary
 * button shows only when the tile has a secondary callback, and each action receives the tile
 * itself.
 */
package com.dorredor.android.sydarex.presentation.offers.adapter

import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.presentation.offers.model.OfferTile
import com.dorredor.android.sydarex.utils.formatTag
import kotlinx.android.synthetic.main.item_available_booster.view.*

class AvailableBoosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val LAYOUT = R.layout.item_available_booster
    }

    fun bind(item: OfferTile) {
        with(itemView) {
            offerTitle.text = item.title.toHtml()
            offerDescription.text = item.description.toHtml()
            primaryButton.text = item.primaryActionLabel
            primaryButton.tag = context.getString(R.string.offer_tile_button_tag, item.primaryActionLabel).formatTag()
            primaryButton.setOnClickListener { item.onPrimaryActionClicked(item) }
            // setOnClickListener returns Unit, not null, so the let block never yields null and
            // the elvis branch runs only when the callback is null.
            item.onSecondaryActionClicked?.let {
                secondaryButton.isVisible = true
                secondaryButton.tag = context.getString(R.string.offer_tile_button_tag, item.secondaryActionLabel).formatTag()
                secondaryButton.setOnClickListener { item.onSecondaryActionClicked!!.invoke(item) }
            } ?: kotlin.run {
                // Rows are recycled, so hiding the button and clearing its listener stops a row
                // that last held a two-action tile from showing or firing that old action.
                secondaryButton.isVisible = false
                secondaryButton.setOnClickListener(null)
            }
            offerCard.setOnClickListener { item.onCardClicked() }
            offerCard.timeLeft = item.timeLeft
            offerCard.loadHeroBanner(item.heroBannerUrl)
            offerCard.loadBonusImage(item.bonusPointsImageUrl)
            offerCard.loadPartnerLogo(item.partnerLogoUrl)
        }
    }
}
