/*
 * Binds a two-sided offer card in which a switch chooses between a left and a right offer tile and
 * shows one tile's content at a time. bind builds a CustomSwitch over the layout, applies the
 * stored selection and fills the card through bindOfferItem. Tapping the switch starts a slide
 * animation, rebinds the card with the other tile and records an analytics impression. The
 * animation listeners finish the switch by restyling the buttons, and setLeftSelected and
 * setRightSelected keep selectedOffer in step, which the change listener reads to pick the slide
 * direction.
 */
package com.dorredor.android.sydarex.presentation.offers.adapter

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.AnalyticData
import com.dorredor.android.sydarex.domain.common.toHtml
import com.dorredor.android.sydarex.domain.offers.model.OfferStatus
import com.dorredor.android.sydarex.presentation.extensions.format
import com.dorredor.android.sydarex.presentation.offers.model.ChooseOfferTile
import com.dorredor.android.sydarex.presentation.offers.model.OfferTile
import com.dorredor.android.sydarex.ui.offers.available.CustomSwitch
import com.dorredor.android.sydarex.utils.formatTag
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.item_choose_offer.view.*

class ChooseOfferViewHolder(
    itemView: View,
    private val context: Context,
    private val analyticsRepository: AnalyticsRepository
) : RecyclerView.ViewHolder(itemView) {

    // Picasso.get() returns the library's shared instance, so all three image loads in
    // bindOfferItem go through one loader.
    private val picasso: Picasso = Picasso.get()

    // Recreated on every bind over the current item view. updateOfferSelection and the animation
    // listeners use it, so calling them before the first bind throws
    // UninitializedPropertyAccessException.
    private lateinit var customSwitch: CustomSwitch
    // Side currently shown, LEFT or RIGHT. bind seeds it, the change listener reads it to pick the
    // slide direction, and after bind only setLeftSelected and setRightSelected change it.
    private var selectedOffer: Int = LEFT

    fun bind(item: ChooseOfferTile) {

        // For example, selectedIndex 1 equals RIGHT, so the right button is styled as selected and
        // the right tile's content is bound below.
        this.selectedOffer = item.selectedIndex

        customSwitch = CustomSwitch(itemView.customSwitchLayout)
        customSwitch.setSelected(selectedOffer)
        customSwitch.checkedIndex = selectedOffer

        // Any index other than RIGHT falls to the left branch, so an out-of-range value shows the
        // left offer.
        if (customSwitch.checkedIndex == RIGHT) {
            setRightSelected()
            bindOfferItem(item.rightOfferTile, item)
        } else {
            setLeftSelected()
            bindOfferItem(item.leftOfferTile, item)
        }

        // The new tile's content is bound at once. selectedOffer keeps its old value until the
        // animation ends and its listener calls setLeftSelected or setRightSelected.
        customSwitch.setOnChangeListener {
            // The toggle is visible only during the slide; each listener hides it again in
            // onAnimationEnd.
            itemView.toggleSwitch.visibility = View.VISIBLE
            if (selectedOffer == RIGHT) {
                itemView.toggleSwitch.startAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.slide_left).apply {
                        setAnimationListener(slideLeftListener)
                    }
                )
                item.leftOfferTile.let {
                    bindOfferItem(it, item)
                    sendCYOToggleSwitchAnalytics(it.offerID)
                }
            } else if (selectedOffer == LEFT) {
                itemView.toggleSwitch.startAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.slide_right).apply {
                        setAnimationListener(slideRightListener)
                    }
                )
                item.rightOfferTile.let {
                    bindOfferItem(it, item)
                    sendCYOToggleSwitchAnalytics(it.offerID)
                }
            }
        }

    }

    // Restyles the switch buttons and updates selectedOffer but does not rebind the tile content.
    // Indexes other than LEFT and RIGHT are ignored.
    fun updateOfferSelection(offerIndex: Int = LEFT) {
        when (offerIndex) {
            RIGHT -> {
                setRightSelected()
            }
            LEFT -> {
                setLeftSelected()
            }
        }
    }

    // Styles the left button as unselected and the right one as selected, then records RIGHT so
    // the next switch change slides left.
    private fun setRightSelected() {
        customSwitch.buttons[LEFT].setTextColor(context.getColor(R.color.sydarexBlue))
        customSwitch.buttons[LEFT].setBackgroundResource(R.drawable.custom_switch_btn_unselected_left)
        customSwitch.buttons[RIGHT].setTextColor(context.getColor(R.color.white))
        customSwitch.buttons[RIGHT].setBackgroundResource(R.drawable.custom_switch_btn_selected_right)
        selectedOffer = RIGHT
    }

    // Styles the right button as unselected and the left one as selected, then records LEFT so the
    // next switch change slides right.
    private fun setLeftSelected() {
        customSwitch.buttons[RIGHT].setTextColor(context.getColor(R.color.sydarexBlue))
        customSwitch.buttons[RIGHT].setBackgroundResource(R.drawable.custom_switch_btn_unselected_right)
        customSwitch.buttons[LEFT].setTextColor(context.getColor(R.color.white))
        customSwitch.buttons[LEFT].setBackgroundResource(R.drawable.custom_switch_btn_selected_left)
        selectedOffer = LEFT
    }

    companion object {
        /**
         * Layout resource inflated for this view type.
         */
        const val LAYOUT = R.layout.item_choose_offer
        /**
         * LEFT and RIGHT index both customSwitch.buttons and ChooseOfferTile.selectedIndex.
         */
        private const val LEFT = 0
        private const val RIGHT = 1
    }

    // Hides the sliding toggle once it has moved and applies the final selection
    private val slideLeftListener = object : Animation.AnimationListener {

        // When the slide starts, the right button loses its selected background and takes white
        // text. The full left-selected styling is applied only in onAnimationEnd.
        override fun onAnimationStart(animation: Animation) {
            customSwitch.buttons[RIGHT].setTextColor(context.getColor(R.color.white))
            customSwitch.buttons[RIGHT].setBackgroundResource(R.drawable.custom_switch_btn_unselected_right)
        }

        override fun onAnimationEnd(animation: Animation) {
            itemView.toggleSwitch.visibility = View.INVISIBLE
            setLeftSelected()
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    // Mirrors slideLeftListener for a move to the right offer. At the start it clears the left
    // button's selected background; at the end it hides the toggle and selects the right side.
    private val slideRightListener = object : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
            customSwitch.buttons[LEFT].setTextColor(context.getColor(R.color.white))
            customSwitch.buttons[LEFT].setBackgroundResource(R.drawable.custom_switch_btn_unselected_left)
        }

        override fun onAnimationEnd(animation: Animation) {
            itemView.toggleSwitch.visibility = View.INVISIBLE
            setRightSelected()
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    // Called from the switch change listener with the offerID of the tile being switched to, not
    // the one being left.
    private fun sendCYOToggleSwitchAnalytics(
        offerId: String
    ) {
        // Counts one impression for the offer just revealed, for example event type
        // "fbapp:offers:cyoImpressionToggle" with offerId "123".
        val analyticsData = AnalyticData(
            eventType = "fbapp:offers:$CYO_IMPRESSION_TOGGLE",
            contextData = mapOf(
                "fbapp.event.offerImpression" to "1",
                "fbapp.dim.offerId" to offerId
            )
        )
        analyticsRepository.trackAction(analyticsData)
    }

    // Fills every offer view from one side's tile, while the callbacks receive the whole
    // ChooseOfferTile. All three click listeners are replaced or cleared on each call, so a
    // recycled holder keeps none from its previous item.
    private fun bindOfferItem(offerTileItem: OfferTile, chooseItemTile: ChooseOfferTile) {

        itemView.offerTitle.text = offerTileItem.title.toHtml()
        itemView.offerDescription.text = offerTileItem.description.toHtml()
        itemView.timeLeftText.text = offerTileItem.timeLeft
        // Only AVAILABLE offers show the tag. Any other status removes it from the layout with
        // GONE.
        if (offerTileItem.offerStatus == OfferStatus.AVAILABLE) {
            itemView.tvOfferTag.text = itemView.context.getString(R.string.offer_new)
            itemView.tvOfferTag.visibility = View.VISIBLE
        } else {
            itemView.tvOfferTag.visibility = View.GONE
        }

        itemView.primaryButton.text = offerTileItem.primaryActionLabel
        itemView.primaryButton.tag =
            itemView.context.getString(R.string.offer_tile_button_tag, offerTileItem.primaryActionLabel).formatTag()
        itemView.primaryButton.setOnClickListener {
            offerTileItem.onPrimaryActionClicked(chooseItemTile)
        }

        // The secondary action shows only when a handler exists and the pair is not yet activated.
        // Otherwise the button is hidden and its listener cleared.
        if (offerTileItem.onSecondaryActionClicked != null && !chooseItemTile.isActivated) {
            itemView.secondaryButton.visibility = View.VISIBLE
            itemView.secondaryButton.tag =
                itemView.context.getString(
                    R.string.offer_tile_button_tag,
                    offerTileItem.secondaryActionLabel
                ).formatTag()
            itemView.secondaryButton.setOnClickListener {
                offerTileItem.onSecondaryActionClicked.invoke(chooseItemTile)
            }
        } else {
            itemView.secondaryButton.visibility = View.GONE
            itemView.secondaryButton.setOnClickListener(null)
        }

        itemView.chooseCard.setOnClickListener {
            offerTileItem.onCardClicked()
        }

        picasso.load(offerTileItem.heroBannerUrl).format().into(itemView.heroImage)
        picasso.load(offerTileItem.bonusPointsImageUrl).format().into(itemView.bonusImage)
        picasso.load(offerTileItem.partnerLogoUrl).format().into(itemView.partnerLogo)

        // Activated pairs swap the primary button for the activated container, which overrides the
        // visibility set earlier in this method.
        if (chooseItemTile.isActivated) {
            itemView.primaryButton.visibility = View.GONE
            itemView.containerActivated.visibility = View.VISIBLE
        } else {
            itemView.primaryButton.visibility = View.VISIBLE
            itemView.containerActivated.visibility = View.GONE
        }
    }
}
