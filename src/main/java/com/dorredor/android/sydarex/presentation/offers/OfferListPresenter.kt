/*
 * Drives an offer list screen for either an offer group or an offer category. It hands loading,
 * tile building and per-tile actions to an OfferTilesPresenter, and keeps only the screen-level
 * title, header theme, empty state and back navigation. inject must run before either set method,
 * because it wires both Display and Router pairs and registers this presenter as the tile
 * presenter's tiles listener and click listener. Tile lists come back through
 * onOfferTilesReceived, and taps come back through the OnOfferClickListener methods, where fuel
 * docket product offers may first show a notification. Subscriptions made here go into one
 * CompositeDisposable, which onDestroy clears.
 */
package com.dorredor.android.sydarex.presentation.offers

import com.dorredor.android.sydarex.application.rx.observeOnMain
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.getDynamicallyCategorisedOffersImpressionAnalyticsData
import com.dorredor.android.sydarex.domain.fuel.usecase.GetFuelOfferEmptySectionMessageUseCase
import com.dorredor.android.sydarex.domain.fuel.usecase.GetProductNotificationDetailsUseCase
import com.dorredor.android.sydarex.domain.fuel.usecase.ProductNotificationContent
import com.dorredor.android.sydarex.domain.fuel.usecase.UpdateFuelDocketProductNotificationViewedUseCase
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferCategory
import com.dorredor.android.sydarex.domain.offers.model.OfferGroup
import com.dorredor.android.sydarex.domain.offers.model.OfferType
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.offers.model.Tile
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/** This presenter contains logic to complete the Offer List use case */

class OfferListPresenter @Inject constructor(
        private val analyticsRepository: AnalyticsRepository,
        private val offerTilesPresenter: OfferTilesPresenter,
        private val getProductNotificationDetailsUseCase: GetProductNotificationDetailsUseCase,
        private val updateFuelDocketProductNotificationViewedUseCase: UpdateFuelDocketProductNotificationViewedUseCase,
        private val getFuelOfferEmptySectionMessageUseCase: GetFuelOfferEmptySectionMessageUseCase) : Presenter, OfferTilesPresenter.OfferTilesListener, OfferTilesPresenter.OnOfferClickListener {

    /**
     * Both are lateinit, so calling any method that touches them before inject throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Name shown by onOfferTilesReceived when the tile list comes back empty. The group setter
     * stores the passed title, while the category setter stores the category's displayName, which
     * can differ from the title shown on screen.
     */
    private lateinit var titleOfferCategory: String
    /**
     * Holds only the subscriptions this presenter creates itself; the tile presenter keeps its own
     * subscribers.
     */
    private val disposables = CompositeDisposable()


    fun inject(
            display: Display,
            tilesDisplay: OfferTilesPresenter.Display,
            router: Router,
            tilesRouter: OfferTilesPresenter.Router) {
        this.display = display
        this.router = router

        // Passing null as the carousel listener makes the tile presenter skip its activation
        // animation callbacks for this screen; this presenter receives both tile results and tile
        // clicks.
        offerTilesPresenter.inject(tilesDisplay, tilesRouter, this, null, this)

    }

    fun setOfferGroupAndTitles(group: OfferGroup, title: String) {
        // Starts loading the group's offers; the resulting tiles arrive later through
        // onOfferTilesReceived.
        offerTilesPresenter.setOfferGroup(group)
        titleOfferCategory = title

        display.setTitle(title)
        setHeaderTheme(group)
    }

    /**
     * For the 'My fuel offers' category, replaces the default empty state with the banner header and main copy.
     */
    private fun updateFuelOfferEmptyMessage() {
        // Only a non-null content replaces the empty-state copy; a null emission leaves the
        // default empty state in place.
        getFuelOfferEmptySectionMessageUseCase.execute()
                .observeOnMain()
                .subscribe { content ->
                    content?.let {
                        display.updateEmptyState(it.title, it.mainBody, it.imageURL)
                    }
                }.addTo(disposables)
    }

    fun setOfferCategoryAndTitles(offerCategory: OfferCategory, title: String) {
        // Starts loading the category; its tiles arrive later through onOfferTilesReceived.
        offerTilesPresenter.setOfferCategory(offerCategory)


        // Matched by exact, case-sensitive display name, so only a category named exactly "My fuel
        // offers" gets the fuel empty-state copy.
        if (offerCategory.displayName == "My fuel offers") {
            updateFuelOfferEmptyMessage()
        }
        titleOfferCategory = offerCategory.displayName

        display.setTitle(title)

        // The empty state is shown at once from the passed category, before any tiles load; a
        // later non-empty tile list hides it again.
        if (offerCategory.offers.isEmpty()) {
            display.showEmptyState(offerCategory.displayName)
        }

        // Uses only each offer's first details entry, skipping offers without one, so offers whose
        // first ids are "A" and "B" plus an offer with no details give "A,B". Titles below follow
        // the same rule.
        val dynamicOfferIds = offerCategory.offers.mapNotNull { it.offerDetails.firstOrNull()?.offerId }
                .joinToString(",")

        val categorisedOffersTitles = offerCategory.offers.mapNotNull { it.offerDetails.firstOrNull()?.offerTitle }
                .joinToString(",")

        // One impression event is tracked per call of this setter, covering the whole category.
        analyticsRepository.trackState(getDynamicallyCategorisedOffersImpressionAnalyticsData(dynamicOfferIds, categorisedOffersTitles), true)
    }

    fun onCloseClicked() {
        router.navigateBack()
    }

    /**
     * The tile presenter calls this both for fresh loads and for each single-tile update (loading
     * or activated), so the display always receives the complete list.
     */
    override fun onOfferTilesReceived(offerTiles: List<Tile>) {
        if (offerTiles.isEmpty()) {
            display.showEmptyState(titleOfferCategory)
        } else {
            display.hideEmptyState()
            display.updateItems(offerTiles)
        }
    }


    private fun setHeaderTheme(group: OfferGroup) {
        // Only SYDAREX_MAX gets the max header; every other group gets the standard one.
        if (group == OfferGroup.SYDAREX_MAX) {
            display.setHeaderToMaxTheme()
        } else {
            display.setHeaderToStandardTheme()
        }
    }

    private fun showFuelDocketProductOfferNotification(offer: Offer, details: ProductNotificationContent, navigateToOfferDetails: Boolean) {
        // Marks the notification as viewed without waiting; the result is ignored and the
        // notification is shown regardless.
        updateFuelDocketProductNotificationViewedUseCase.execute()
                .subscribeIgnoreResult()

        // The display receives the offer only when the caller asked to navigate on (card taps),
        // and null after an activation tap.
        display.showFuelDocketProductActivationNotification(
                details.title,
                details.body,
                details.buttonTitle,
                details.imageUrl,
                if (navigateToOfferDetails) offer else null
        )
    }


    override fun onTilePrimaryActionClicked(offer: Offer, offerDetails: OfferDetails, tile: Tile) {
        // Activation starts for every offer before the fuel docket check, so the product
        // notification is shown in addition to activation, not instead of it.
        offerTilesPresenter.onActivateOffer(offerDetails, tile)

        if (offerDetails.offerType == OfferType.FUELDOCKET && offerDetails.isProductOffer) {
            // Any response that is not ProductNotificationContent is ignored here, whereas
            // onTileCardClicked falls back to showing the offer details.
            getProductNotificationDetailsUseCase.execute()
                    .subscribe { response ->
                        if (response is ProductNotificationContent) {
                            showFuelDocketProductOfferNotification(offer, response, false)
                        }
                    }.addTo(disposables)
        }
    }

    override fun onLinkClicked(offerDetails: OfferDetails) {
        offerTilesPresenter.onLoadLinkUrl(offerDetails)
    }

    override fun onTileSecondaryActionClicked(offer: Offer, tile: Tile, shouldAnimate: Boolean) {
        offerTilesPresenter.onPerformSecondaryAction(offer, tile, shouldAnimate)
    }


    override fun onTileCardClicked(offer: Offer, offerDetailsIndex: Int) {
        // Indexing throws if offerDetailsIndex lies outside the offer's details list.
        val offerDetails = offer.offerDetails[offerDetailsIndex]

        if (offerDetails.offerType == OfferType.FUELDOCKET && offerDetails.isProductOffer) {
            // For fuel docket product offers, available notification content replaces navigation;
            // otherwise the normal details screen opens.
            getProductNotificationDetailsUseCase.execute()
                    .subscribe { response ->
                        if (response is ProductNotificationContent) {
                            showFuelDocketProductOfferNotification(offer, response, true)
                        } else {
                            offerTilesPresenter.onShowOfferDetails(offer, offerDetailsIndex)
                        }
                    }.addTo(disposables)
        } else {
            offerTilesPresenter.onShowOfferDetails(offer, offerDetailsIndex)
        }
    }

    override fun onDestroy() {
        // CompositeDisposable.clear disposes the current subscriptions but leaves the container
        // usable for later additions.
        disposables.clear()
        super.onDestroy()
    }


    interface Router {
        fun navigateBack()
    }

    interface Display {

        fun updateItems(items: List<Tile>)

        fun showEmptyState(offerCategoryDisplayName: String)

        fun hideEmptyState()
        fun setTitle(title: String)

        fun setHeaderToMaxTheme()
        fun setHeaderToStandardTheme()
        /**
         * offerToNavigateTo is set when the notification followed a card tap and null when it
         * followed an activation tap.
         */
        fun showFuelDocketProductActivationNotification(title: String, body: String, buttonText: String?, imageUrl: String, offerToNavigateTo : Offer?)
        /**
         * Called only for the "My fuel offers" category, with copy from the fuel empty-section use
         * case.
         */
        fun updateEmptyState(title: String, description: String, imageUrl: String)
    }
}
