/*
 * Drives a horizontal offer carousel. It stores the group or category it shows and hands the same
 * data to an OfferTilesPresenter. It then turns the tiles that presenter returns into carousel
 * items, a badge count and a View All control. Display and Router are view and navigation
 * callbacks supplied through inject. inject also wires the tiles presenter back to this class as
 * both its tile listener and its click listener, and it has to run before setOfferCategory or
 * onOfferTilesReceived, since both use the lateinit display. Clicks on individual tiles are passed
 * straight back to the tiles presenter.
 */
package com.dorredor.android.sydarex.presentation.custom

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferCategory
import com.dorredor.android.sydarex.domain.offers.model.OfferGroup
import com.dorredor.android.sydarex.domain.offers.model.OfferStatus
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.offers.OfferTilesPresenter
import com.dorredor.android.sydarex.presentation.offers.model.SingleActionTile
import com.dorredor.android.sydarex.presentation.offers.model.Tile

import javax.inject.Inject

import timber.log.Timber

/**
 * Tile limits used by onOfferTilesReceived: at most 7 offer tiles are shown before a View All tile
 * is appended. The other two are the thresholds above which the View All button appears, 2 for the
 * Activated offers category and 1 for the others.
 */
const val MAX_NUMBER_OF_OFFERS = 7
const val MAX_NUMBER_OF_VIEW_ALL_ACTIVATED_OFFERS = 2
const val MAX_NUMBER_OF_VIEW_ALL_OTHER_OFFERS = 1

class OfferCarouselPresenter @Inject constructor(
    private val offerTilesPresenter: OfferTilesPresenter
) : Presenter, OfferTilesPresenter.OfferTilesListener, OfferTilesPresenter.OnOfferClickListener {

    /**
     * Either may be set; onViewAllClicked navigates for whichever is non-null, and the category's
     * display name selects the animation and View All rules.
     */
    private var group: OfferGroup? = null
    private var offerCategory: OfferCategory? = null
    private lateinit var display: Display
    private lateinit var router: Router

    private var offerCarouselListener: OfferCarouselListener? = null

    /**
     * Passes this presenter twice to the tiles presenter, once as tile listener and once as click
     * listener, so both tile results and tile clicks come back here.
     */
    fun inject(
        display: Display,
        tilesDisplay: OfferTilesPresenter.Display,
        router: Router,
        tilesRouter: OfferTilesPresenter.Router,
        offerCarouselListener: OfferCarouselListener? = null
    ) {
        this.display = display
        this.router = router
        this.offerCarouselListener = offerCarouselListener
        offerTilesPresenter.inject(
            tilesDisplay,
            tilesRouter,
            this,
            offerCarouselListener,
            this
        )
    }

    fun setOfferGroup(group: OfferGroup) {
        this.group = group
        offerTilesPresenter.setOfferGroup(group)
    }

    fun setOfferCategory(offerCategory: OfferCategory) {
        this.offerCategory = offerCategory
        offerTilesPresenter.setOfferCategory(offerCategory)

        // With new offers, the badge counts the offers that have an available offer detail
        if (offerCategory.hasNewOffer) {
            display.setBadgeText(
                offerCategory.offers.filter { offer ->
                    offer.offerDetails.any { offerDetail ->
                        offerDetail.offerStatus == OfferStatus.AVAILABLE
                    }
                }.size,
                offerCategory.hasNewOffer
            )
        } else {
            // Without new offers the badge is just the total: 3 offers, 2 of them with an
            // available detail, give 3 here but 2 in the branch above.
            display.setBadgeText(offerCategory.offers.size, offerCategory.hasNewOffer)
        }

        Timber.d("OfferCarousel setOfferCategory() with ${offerCategory.toConciseLogString()}")
    }

    override fun onOfferTilesReceived(offerTiles: List<Tile>) {
        // Animation is requested only for the Activated offers category and only when the listener
        // exists and reports it enabled; a null listener means no animation.
        val shouldAnimate =
            (offerCategory?.displayName == "Activated offers" &&
                offerCarouselListener?.isOfferActivatedAnimationEnabled() == true)

        when {
            offerTiles.isEmpty() -> {
                display.hideCarouselOrShowEmptyState(offerCategory?.displayName)
            }
            offerTiles.size > MAX_NUMBER_OF_OFFERS -> {
                // Avoids showing another "View All" tile if the number of offers are exactly the same as the maximum number of offers,
                // so we only show a "View All" tile if there are more than 7 offers.
                display.showCarousel()
                // With 10 tiles, for example, this shows the first 7 plus one View All tile, 8
                // items in all.
                display.updateItems(
                    offerTiles.subList(0, MAX_NUMBER_OF_OFFERS)
                        .plus(
                            SingleActionTile(
                                { onViewAllClicked() },
                                R.layout.item_view_all_offers
                            )
                        ),
                    shouldAnimate
                )
                display.showViewAllButton()
            }
            // From 3 to 7 tiles everything fits, so no View All tile is added, but the button is
            // still shown.
            offerTiles.size > MAX_NUMBER_OF_VIEW_ALL_ACTIVATED_OFFERS -> {
                display.showCarousel()
                display.updateItems(
                    offerTiles,
                    shouldAnimate
                )
                display.showViewAllButton()
            }
            else -> {
                display.showCarousel()
                display.updateItems(offerTiles, shouldAnimate)
                // With 1 or 2 tiles, 2 tiles outside Activated offers show the button, while
                // Activated offers or a single tile hide it.
                if (offerCategory?.displayName != "Activated offers" && offerTiles.size > MAX_NUMBER_OF_VIEW_ALL_OTHER_OFFERS) {
                    display.showViewAllButton()
                } else {
                    display.hideViewAllButton()
                }
            }
        }
    }

    fun onViewAllClicked() {
        // If both group and category are set, both navigations fire, group first.
        group?.let { router.navigateToOfferGroupScreen(it) }
        offerCategory?.let { router.navigateToOfferCategoryScreen(it) }
    }

    override fun onTilePrimaryActionClicked(offer: Offer, offerDetails: OfferDetails, tile: Tile) {
        offerTilesPresenter.onActivateOffer(offerDetails, tile)
    }

    override fun onLinkClicked(offerDetails: OfferDetails) {
        offerTilesPresenter.onLoadLinkUrl(offerDetails)
    }

    override fun onTileSecondaryActionClicked(offer: Offer, tile: Tile, shouldAnimate: Boolean) {
        offerTilesPresenter.onPerformSecondaryAction(offer, tile, shouldAnimate)
    }

    override fun onTileCardClicked(offer: Offer, offerDetailsIndex: Int) {
        offerTilesPresenter.onShowOfferDetails(offer, offerDetailsIndex)
    }

    interface Display {
        fun showCarousel()
        fun updateItems(items: List<Tile>, animate: Boolean = false)
        fun setBadgeText(badgeCount: Int, hasNewOffer: Boolean)
        fun hideCarouselOrShowEmptyState(offerCategoryDisplayName: String?)
        fun showViewAllButton()
        fun hideViewAllButton()
    }

    interface Router {
        fun navigateToOfferGroupScreen(offerGroup: OfferGroup)
        fun navigateToOfferCategoryScreen(offerCategory: OfferCategory)
    }

    interface OfferCarouselListener {
        fun isOfferActivatedAnimationEnabled(): Boolean
        fun onDisableOfferActivatedAnimation()
        fun onEnableOfferActivatedAnimation()
    }
}
