/*
 * Runs a fuel offers carousel by wrapping an OfferTilesPresenter, taking the tiles it delivers,
 * filtering and clipping them, and pushing the result to a Display, with navigation sent to a
 * Router. inject must run before onPostCreate or any other call, because display and router are
 * lateinit and reading them earlier throws. After onPostCreate, each carousel-contents emission
 * and each tile delivery rebuilds the list through updateContent. Fuel docket product offers also
 * fetch a product notification asynchronously. Subscriptions are kept in one CompositeDisposable
 * that onDestroy clears.
 */
package com.dorredor.android.sydarex.presentation.fuel.custom

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.application.rx.observeOnMain
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.getFuelDocketProductActivationPopupAnalyticsData
import com.dorredor.android.sydarex.domain.fuel.usecase.GetFuelCarouselContentsUseCaseV2
import com.dorredor.android.sydarex.domain.fuel.usecase.GetFuelOfferEmptySectionMessageUseCase
import com.dorredor.android.sydarex.domain.fuel.usecase.GetProductNotificationDetailsUseCase
import com.dorredor.android.sydarex.domain.fuel.usecase.ProductNotificationContent
import com.dorredor.android.sydarex.domain.fuel.usecase.UpdateFuelDocketProductNotificationViewedUseCase
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferCategory
import com.dorredor.android.sydarex.domain.offers.model.OfferGroup
import com.dorredor.android.sydarex.domain.offers.model.OfferStatus
import com.dorredor.android.sydarex.domain.offers.model.OfferStyleTemplate
import com.dorredor.android.sydarex.domain.offers.model.OfferType
import com.dorredor.android.sydarex.domain.velocity.model.VelocityFuelTrackerViewContents
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.offers.OfferTilesPresenter
import com.dorredor.android.sydarex.presentation.offers.model.SingleActionTile
import com.dorredor.android.sydarex.presentation.offers.model.Tile
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class FuelOfferCarouselPresenter @Inject constructor(
    private val offerTilesPresenter: OfferTilesPresenter,
    private val getFuelCarouselContentsUseCaseV2: GetFuelCarouselContentsUseCaseV2,
    private val preferenceRepository: PreferenceRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val getProductNotificationDetailsUseCase: GetProductNotificationDetailsUseCase,
    private val updateFuelDocketProductNotificationViewedUseCase: UpdateFuelDocketProductNotificationViewedUseCase,
    private val getFuelOfferEmptySectionMessageUseCase: GetFuelOfferEmptySectionMessageUseCase,
) : Presenter,
    OfferTilesPresenter.OfferTilesListener,
    OfferTilesPresenter.OnOfferClickListener {

    /**
     * Holds the subscriptions added with addTo; clear() in onDestroy disposes them and leaves the
     * container usable for new ones.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Kept for onViewAllClicked; also forwarded to offerTilesPresenter.
     */
    private var group: OfferGroup? = null
    private var offerCategory: OfferCategory? = null
    /**
     * Last tile list from offerTilesPresenter; null until the first delivery, and updateContent
     * then treats it as empty.
     */
    private var offerTiles: List<Tile>? = null
    private var velocityFuelTrackerViewContents: VelocityFuelTrackerViewContents? = null
    private lateinit var router: Router
    private lateinit var display: Display

    private companion object {
        /**
         * With more than 7 tiles, only the first 7 are shown plus a view-all tile, so 10 tiles
         * display as 8 items.
         */
        const val MAX_NUMBER_OF_OFFERS = 7
        /**
         * The comparison is strict, so the view-all button needs at least 2 tiles.
         */
        const val MIN_COUNT_FOR_VIEW_ALL = 1
    }

    /**
     * Sets up this presenter and its tile presenter together; this presenter is passed twice,
     * matching the two listener interfaces it implements.
     */
    fun inject(
        display: Display,
        tilesDisplay: OfferTilesPresenter.Display,
        router: Router,
        tilesRouter: OfferTilesPresenter.Router,
    ) {
        this.display = display
        this.router = router
        offerTilesPresenter.inject(
            tilesDisplay,
            tilesRouter,
            this,
            null,
            this,
        )
    }

    override fun onPostCreate() {
        getFuelOfferEmptySectionMessageUseCase
            .execute()
            .observeOnMain()
            .subscribe { fuelOfferEmptySectionMessage ->
                fuelOfferEmptySectionMessage?.let {
                    display.updateEmptyState(
                        title = it.title,
                        description = it.mainBody,
                        imageUrl = it.imageURL,
                    )
                }
            }
            .addTo(disposables)

        // The emitted value is ignored and only triggers a rebuild; no observeOnMain is applied
        // here, so updateContent runs on whichever thread the use case emits on.
        getFuelCarouselContentsUseCaseV2
            .getContents()
            .subscribe {
                updateContent()
            }
            .addTo(disposables)
    }

    override fun onDestroy() {
        offerTilesPresenter.clearSubscribers()
        disposables.clear()
    }

    // region Logic

    fun setOfferGroup(group: OfferGroup) {
        this.group = group
        offerTilesPresenter.setOfferGroup(group)
    }

    /**
     * Updates the tile presenter and recomputes the badge from the category's offers.
     */
    fun setOfferCategory(offerCategory: OfferCategory) {
        this.offerCategory = offerCategory
        this.offerTilesPresenter.setOfferCategory(offerCategory)

        // An offer counts once if any of its details qualifies. Example: one offer with only
        // FUELTRACKER details, one with an AVAILABLE non-tracker detail, one with a non-tracker
        // detail in another status gives 1 when hasNewOffer is true and 2 when it is false.
        val titles = offerCategory.offers.count { offer ->
            val offerDetails = offer.offerDetails
            if (offerCategory.hasNewOffer) {
                offerDetails.any {
                    it.offerStatus == OfferStatus.AVAILABLE &&
                        it.styleTemplate != OfferStyleTemplate.FUELTRACKER
                }
            } else {
                offerDetails.any { it.styleTemplate != OfferStyleTemplate.FUELTRACKER }
            }
        }

        display.setBadgeText(badgeCount = titles, offerCategory.hasNewOffer)
    }

    /**
     * Replaces the stored list, so each delivery fully redraws the carousel.
     */
    override fun onOfferTilesReceived(offerTiles: List<Tile>) {
        this.offerTiles = offerTiles
        updateContent()
    }

    fun onViewOnboardingClicked() {
        router.navigateToFuelOnboarding()
    }

    /**
     * If both group and category are set, both navigations are requested, group first.
     */
    fun onViewAllClicked() {
        group?.let { router.navigateToOfferGroupScreen(it) }
        offerCategory?.let { router.navigateToOfferCategoryScreen(it) }
    }

    private fun updateContent() {
        // Works on a copy so the removals and clipping below never change offerTiles.
        val items = mutableListOf<Tile>().apply {
            offerTiles?.let(::addAll)
        }
        // Counted before the fuel tracker tile is removed. Example: two tiles, one of them the
        // tracker, with the preference off: the button is shown while only one tile is displayed.
        val number = items.size
        if (number > MIN_COUNT_FOR_VIEW_ALL) {
            display.showViewAllButton()
        } else {
            display.hideViewAllButton()
        }

        // Titles are set only when tracker contents are present.
        velocityFuelTrackerViewContents?.let {
            val titles = it.offerCentsCategory.categoryHeaderTitle
            display.setTitles(titles)
        }

        // The fuel tracker tile is only shown when the eight-points fuel preference is set.
        if (!preferenceRepository.isFuelPreferenceEightPoints()) {
            // Tiles are matched by their layout id, not by offer data.
            items.removeAll { it.viewType == R.layout.item_fuel_tracker }
        }

        // Example: 9 tiles become the first 7 plus the view-all tile; exactly 7 are shown
        // unchanged.
        if (items.size > MAX_NUMBER_OF_OFFERS) {
            display.showCarousel()
            // subList is a view of items, and the plus operator builds a new list, so the display
            // receives its own list.
            items.subList(0, MAX_NUMBER_OF_OFFERS).let { clippedItems ->
                val viewMoreTile = SingleActionTile(
                    { onViewAllClicked() },
                    R.layout.item_view_all_offers,
                )
                // The extra tile calls onViewAllClicked, the same path as the view-all button.
                display.updateItems(clippedItems + viewMoreTile)
            }
        } else {
            display.showCarousel()
            display.updateItems(items)
        }

        // The carousel is still shown and given the empty list before the empty section is shown.
        if (items.isEmpty()) {
            display.showEmptyFuelOfferSection()
        } else {
            display.hideEmptyFuelOfferSection()
        }
    }

    // endregion

    // region OnOfferClickListener callbacks

    override fun onTilePrimaryActionClicked(offer: Offer, offerDetails: OfferDetails, tile: Tile) {
        // For fuel docket product offers the notification is fetched asynchronously, while
        // onActivateOffer below runs at once either way, so activation never waits for it.
        if (offerDetails.offerType == OfferType.FUELDOCKET &&
            offerDetails.isProductOffer
        ) {
            getProductNotificationDetailsUseCase
                .execute()
                .subscribe { notificationContent ->
                    if (notificationContent is ProductNotificationContent) {
                        // navigateToOfferDetails is false, so the notification carries no offer to
                        // open.
                        showFuelDocketProductOfferNotification(
                            offer = offer,
                            details = notificationContent,
                            navigateToOfferDetails = false,
                        )
                        analyticsRepository.trackAction(
                            getFuelDocketProductActivationPopupAnalyticsData(),
                        )
                    }
                }
                .addTo(disposables)
        }
        offerTilesPresenter.onActivateOffer(offerDetails, tile)
    }

    override fun onLinkClicked(offerDetails: OfferDetails) {
        offerTilesPresenter.onLoadLinkUrl(offerDetails)
    }

    override fun onTileSecondaryActionClicked(offer: Offer, tile: Tile, shouldAnimate: Boolean) {
        offerTilesPresenter.onPerformSecondaryAction(offer, tile, shouldAnimate)
    }

    /**
     * offerDetailsIndex must be within offer.offerDetails, or this throws
     * IndexOutOfBoundsException.
     */
    override fun onTileCardClicked(offer: Offer, offerDetailsIndex: Int) {
        val offerDetails = offer.offerDetails[offerDetailsIndex]

        // For fuel docket product offers, details open directly only when no
        // ProductNotificationContent arrives; otherwise the notification carries the offer
        // instead.
        if (offerDetails.offerType == OfferType.FUELDOCKET && offerDetails.isProductOffer) {
            getProductNotificationDetailsUseCase
                .execute()
                .subscribe { notificationContent ->
                    if (notificationContent is ProductNotificationContent) {
                        showFuelDocketProductOfferNotification(
                            offer = offer,
                            details = notificationContent,
                            navigateToOfferDetails = true,
                        )
                        analyticsRepository.trackAction(
                            getFuelDocketProductActivationPopupAnalyticsData(),
                        )
                    } else {
                        offerTilesPresenter.onShowOfferDetails(offer, offerDetailsIndex)
                    }
                }
                .addTo(disposables)
        } else {
            offerTilesPresenter.onShowOfferDetails(offer, offerDetailsIndex)
        }
    }

    /**
     * Shared by both click paths; the flag decides whether the notification carries the offer.
     */
    private fun showFuelDocketProductOfferNotification(
        offer: Offer,
        details: ProductNotificationContent,
        navigateToOfferDetails: Boolean,
    ) {
        // Marks the notification as viewed before it is shown; this call is not added to
        // disposables, so onDestroy does not stop it.
        updateFuelDocketProductNotificationViewedUseCase
            .execute()
            .subscribeIgnoreResult()
        display.showProductActivationNotification(
            title = details.title,
            body = details.body,
            buttonText = details.buttonTitle,
            imageUrl = details.imageUrl,
            offerToNavigateTo = offer.takeIf { navigateToOfferDetails },
        )
    }

    // endregion

    interface Display {
        fun showCarousel()
        fun hideCarousel()
        fun updateItems(items: List<Tile>)
        fun showViewAllButton()
        fun hideViewAllButton()
        fun showInfoButton()
        fun hideInfoButton()
        fun hideBadge()
        /**
         * hasNewOffer is passed with the count because setOfferCategory counts differently
         * depending on it.
         */
        fun setBadgeText(badgeCount: Int, hasNewOffer: Boolean)
        fun setTitles(title: String)
        /**
         * Filled from the empty-section message in onPostCreate.
         */
        fun updateEmptyState(title: String, description: String, imageUrl: String)
        /**
         * Called by updateContent whenever the filtered list ends up empty.
         */
        fun showEmptyFuelOfferSection()
        fun hideEmptyFuelOfferSection()
        /**
         * buttonText and offerToNavigateTo may be null; offerToNavigateTo is null for
         * primary-action clicks.
         */
        fun showProductActivationNotification(
            title: String,
            body: String,
            buttonText: String?,
            imageUrl: String,
            offerToNavigateTo: Offer?,
        )
    }

    /**
     * Target for navigation requested by this presenter; the offer-level routes go through the
     * tiles router passed to inject.
     */
    interface Router {
        fun navigateToOfferGroupScreen(offerGroup: OfferGroup)
        fun navigateToOfferCategoryScreen(offerCategory: OfferCategory)
        fun navigateToFuelOnboarding()
    }
}
