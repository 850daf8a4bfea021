/*
 * Turns offers from an offer group or a dynamically categorised offer category into display tiles,
 * keeps the latest tile list, and handles tile interactions: card taps, primary actions (perk
 * links, plain links, activation), secondary actions (hide or secondary link) and onboarding
 * tiles. Loading starts from setOfferGroup or setOfferCategory, whose subscribers map results to
 * tiles and push the full list to the OfferTilesListener. Taps take two hops: tile callbacks pass
 * a tap to the OnOfferClickListener, which calls back into public methods such as onActivateOffer,
 * onShowOfferDetails, onLoadLinkUrl or onPerformSecondaryAction to do the work. inject must run
 * first, and clearSubscribers releases all seven subscribers.
 */
package com.dorredor.android.sydarex.presentation.offers

import android.content.DialogInterface
import android.net.Uri
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.CallToAction
import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.MY_FUEL_OFFERS_8_BONUS_POINT_TILE_SHOW_PROGRESS_CLICK_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.WELCOME_ONBOARDING_CONFIRMED
import com.dorredor.android.sydarex.domain.analytics.model.getDynamicallyCategorisedOfferLinkClickAnalyticsData
import com.dorredor.android.sydarex.domain.analytics.model.getDynamicallyCategorisedOfferTileClickedAnalyticsData
import com.dorredor.android.sydarex.domain.common.toAndroidUri
import com.dorredor.android.sydarex.domain.exception.DomainError
import com.dorredor.android.sydarex.domain.extensions.toAndroidUri
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.offers.extensions.isActivatedNonMax
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferCategory
import com.dorredor.android.sydarex.domain.offers.model.OfferGroup
import com.dorredor.android.sydarex.domain.offers.model.OfferStyleTemplate
import com.dorredor.android.sydarex.domain.offers.model.OfferType
import com.dorredor.android.sydarex.domain.offers.usecase.ActivateOfferUseCase
import com.dorredor.android.sydarex.domain.offers.usecase.ActivationDelayed
import com.dorredor.android.sydarex.domain.offers.usecase.ActivationResult
import com.dorredor.android.sydarex.domain.offers.usecase.ActivationSource
import com.dorredor.android.sydarex.domain.offers.usecase.ActivationSuccess
import com.dorredor.android.sydarex.domain.offers.usecase.GetGroupedOffersUseCase
import com.dorredor.android.sydarex.domain.offers.usecase.GetOfferCategoriesUseCase
import com.dorredor.android.sydarex.domain.offers.usecase.HideOfferUseCase
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.custom.OfferCarouselPresenter.OfferCarouselListener
import com.dorredor.android.sydarex.presentation.fuel.model.FuelDocketTile
import com.dorredor.android.sydarex.presentation.offers.mapper.mapDynamicallyCategorisedOffersToOfferTiles
import com.dorredor.android.sydarex.presentation.offers.mapper.mapOffersToOfferTiles
import com.dorredor.android.sydarex.presentation.offers.model.ChooseOfferTile
import com.dorredor.android.sydarex.presentation.offers.model.OfferTile
import com.dorredor.android.sydarex.presentation.offers.model.SingleActionTile
import com.dorredor.android.sydarex.presentation.offers.model.Tile
import java.net.URL
import javax.inject.Inject
import timber.log.Timber

/** Used when there is a failure when linking to a perk */
const val ERROR_PERK = "We cannot link to your perk right now. Please try again later."

class OfferTilesPresenter @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val singleSignOnRepository: SingleSignOnRepository,
    private val getGroupedOffersUseCase: GetGroupedOffersUseCase,
    private val preferenceRepository: PreferenceRepository,
    private val activateOfferUseCase: ActivateOfferUseCase,
    private val hideOfferUseCase: HideOfferUseCase,
    private val getOfferCategoriesUseCase: GetOfferCategoriesUseCase
) : Presenter {

    /**
     * Success and failure handlers are bound once, at construction; later subscribe calls feed new
     * streams into these same subscriber objects.
     */
    private val getOffersSubscriber: ObservableSubscriber<List<Offer>> = ObservableSubscriber(::onOffersReceived)
    private val getOfferCategorySubscriber: ObservableSubscriber<OfferCategory> = ObservableSubscriber(::onOfferCategoryReceived)
    private val getNeatIdeasUrlSubscriber: SingleSubscriber<URL> = SingleSubscriber(::onNeatIdeasUrlReceived, ::onNeatIdeasUrlFailure)
    /**
     * Hiding and both onboarding writes ignore success and, like activation, report failures
     * through onUpdateOfferFailed.
     */
    private val hideOfferSubscriber: CompletableSubscriber = CompletableSubscriber({}, ::onUpdateOfferFailed)
    private val activateOfferSubscriber: SingleSubscriber<ActivationResult> = SingleSubscriber(::onActivateSuccess, ::onUpdateOfferFailed)
    private val readBoosterOnboardingSubscriber: CompletableSubscriber = CompletableSubscriber({}, ::onUpdateOfferFailed)
    private val readWelcomeOnboardingSubscriber: CompletableSubscriber = CompletableSubscriber({}, ::onUpdateOfferFailed)

    /**
     * group is set only by setOfferGroup and offerCategory only by setOfferCategory. tiles holds
     * the latest full list and is the base for every single-tile update, so an update before the
     * first load result throws.
     */
    private lateinit var group: OfferGroup
    private lateinit var offerCategory: OfferCategory
    private lateinit var tiles: List<Tile>

    private lateinit var offerTilesListener: OfferTilesListener
    /**
     * Both are optional: without a carousel listener the animation enable and disable calls are
     * skipped, and without a click listener tile taps do nothing beyond their analytics.
     */
    private var offerCarouselListener: OfferCarouselListener? = null
    private var offerTileOnClickListener: OnOfferClickListener? = null

    private lateinit var display: Display
    private lateinit var router: Router

    fun inject(
        display: Display,
        router: Router,
        offerTilesListener: OfferTilesListener,
        offerCarouselListener: OfferCarouselListener? = null,
        offerTileOnClickListener: OnOfferClickListener
    ) {
        this.display = display
        this.router = router
        this.offerTilesListener = offerTilesListener
        this.offerCarouselListener = offerCarouselListener
        this.offerTileOnClickListener = offerTileOnClickListener
    }

    /**
     * Nothing in this class calls it, so the owner must call it when the screen is torn down.
     */
    fun clearSubscribers() {
        getOffersSubscriber.clear()
        getOfferCategorySubscriber.clear()
        getNeatIdeasUrlSubscriber.clear()
        hideOfferSubscriber.clear()
        activateOfferSubscriber.clear()
        readBoosterOnboardingSubscriber.clear()
        readWelcomeOnboardingSubscriber.clear()
    }

    fun setOfferGroup(group: OfferGroup) {
        // Stored before subscribing because onOffersReceived reads group to decide on onboarding
        // tiles, and the stream may emit straight away.
        this.group = group
        getOffersSubscriber.subscribe(getGroupedOffersUseCase.getOffers(group))
    }

    fun setOfferCategory(offerCategory: OfferCategory) {
        // The use case receives the whole category, and tiles are rebuilt from the category it
        // emits, not from this stored copy.
        this.offerCategory = offerCategory
        getOfferCategorySubscriber.subscribe(getOfferCategoriesUseCase.getOfferCategory(offerCategory))
    }

    private fun onOffersReceived(offers: List<Offer>) {
        // The fuel preference flags are read when each emission is mapped, so a changed preference
        // shows only after the next emission.
        val offerTiles = mapOffersToOfferTiles(
            offers,
            preferenceRepository.isFuelPreferenceEightPoints(),
            preferenceRepository.isPreferenceError(),
            ::onCardClicked,
            ::onPrimaryActionClicked,
            ::onSecondaryActionClicked
        )
        // Each onboarding check requires a different group (BOOSTERS or HOME), so at most one
        // onboarding tile is ever prepended.
        tiles = addBoosterOnboardingTileIfApplicable(offerTiles, group)
        tiles = addWelcomeOnboardingTileIfApplicable(tiles, group)
        offerTilesListener.onOfferTilesReceived(tiles)
    }

    private fun onOfferCategoryReceived(offerCategory: OfferCategory) {
        // Unlike grouped tiles, dynamically categorised tiles animate their secondary action and
        // report when the activation animation ends.
        val offerTiles = mapDynamicallyCategorisedOffersToOfferTiles(
            offerCategory.offers,
            { offer: Offer, position ->
                // on card clicked
                onCardClicked(offer, position)
            },
            preferenceRepository.isFuelPreferenceEightPoints(),
            preferenceRepository.isPreferenceError(),
            { offer: Offer, offerDetails: OfferDetails, tile: Tile ->
                // on primary button clicked
                onPrimaryActionClicked(offer, offerDetails, tile)
            },
            { activeOffer: Offer, tile: Tile ->
                // on highlighted secondary action clicked
                onSecondaryActionClickedForDynamicallyGroupedOffer(activeOffer, tile)
            },
            {
                // onOfferActivatedAnimationCompleted
                onAnimationCompletedForActivatedItem()
            }
        )
        // Replaces the stored list wholesale; no onboarding tiles are added on this path.
        tiles = offerTiles
        offerTilesListener.onOfferTilesReceived(tiles)
    }

    /**
     * Booster onboarding appears only for BOOSTERS with at least one offer and only until the
     * opt-in is marked read. For example, three offer tiles become four, with the onboarding card
     * at index 0.
     */
    private fun addBoosterOnboardingTileIfApplicable(offerTiles: List<Tile>, group: OfferGroup): List<Tile> =
        if (group == OfferGroup.BOOSTERS && offerTiles.isNotEmpty() && !preferenceRepository.hasReadBoosterOptIn())
            listOf(
                SingleActionTile(
                    onClick = ::onBoosterOnboardingAcknowledged,
                    viewType = R.layout.card_opt_in_booster
                )
            ) + offerTiles
        else offerTiles

    /**
     * Unlike the booster card, welcome onboarding is added to HOME even with no offers, so an
     * empty home list still yields one tile.
     */
    private fun addWelcomeOnboardingTileIfApplicable(offerTiles: List<Tile>, group: OfferGroup): List<Tile> =
        if (group == OfferGroup.HOME && !preferenceRepository.hasSeenWelcomeMessage())
            listOf(
                SingleActionTile(
                    onClick = ::onWelcomeOnboardingAcknowledged,
                    viewType = R.layout.card_welcome
                )
            ) + offerTiles
        else offerTiles

    private fun onBoosterOnboardingAcknowledged(item: Tile) {
        // The tile is dismissed only after the preference write completes; a failed write leaves
        // the tile in place and shows an error instead.
        val readBoosterOnboardingCompletable = preferenceRepository.setBoosterOnboardingToRead()
            .doOnComplete { display.dismissItem(item) }

        readBoosterOnboardingSubscriber.subscribe(readBoosterOnboardingCompletable)
    }

    private fun onWelcomeOnboardingAcknowledged(item: Tile) {
        // Dismissal and the analytics event both happen only on successful completion of the
        // write.
        val readWelcomeOnboardingCompletable = preferenceRepository.setWelcomeMessageToRead()
            .doOnComplete {
                display.dismissItem(item)
                analyticsRepository.trackAction(WELCOME_ONBOARDING_CONFIRMED)
            }
        readWelcomeOnboardingSubscriber.subscribe(readWelcomeOnboardingCompletable)
    }

    private fun onPrimaryActionClicked(offer: Offer, offerDetails: OfferDetails, item: Tile) {
        // Branches are checked in order. MAX_PERK wins regardless of call to action; after that
        // only the first call to action's type is compared, ignoring case, and any other type does
        // nothing.
        when {
            offerDetails.offerType == OfferType.MAX_PERK -> {
                // The spinner turns on when the URL request is subscribed and off after it ends
                // either way. Success opens the URL, and failure shows the perk error.
                val neatIdeasUrl = singleSignOnRepository.neatIdeasUrl
                    .doOnSubscribe {
                        showPrimaryLoading(item)
                    }
                    .doAfterTerminate {
                        hidePrimaryLoading(item)
                    }
                getNeatIdeasUrlSubscriber.subscribe(neatIdeasUrl)
            }
            "Link".equals(offerDetails.callToActions.firstOrNull()?.type, true) -> {
                onLinkClicked(offerDetails)
            }
            "Activate".equals(offerDetails.callToActions.firstOrNull()?.type, true) -> {
                onActivateButtonClicked(offer, offerDetails, item)
            }
        }
    }

    private fun onActivateButtonClicked(offer: Offer, offerDetails: OfferDetails, tile: Tile) {
        // Activation does not start here; the click listener decides, then calls onActivateOffer
        // back.
        offerTileOnClickListener?.onTilePrimaryActionClicked(offer, offerDetails, tile)
    }

    fun onActivateOffer(offerDetails: OfferDetails, tile: Tile) {
        activateOfferSubscriber.subscribe(
            activateOfferUseCase.execute(offerDetails, ActivationSource.Tile)
                // show the tile as activated and enable the carousel animation when the call starts;
                // disable the animation again if the call fails
                .doOnSubscribe {
                    showActivated(tile)
                    offerCarouselListener?.onEnableOfferActivatedAnimation()
                }
                .doOnError {
                    offerCarouselListener?.onDisableOfferActivatedAnimation()
                }
        )
    }

    private fun onActivateSuccess(activationResult: ActivationResult) {
        // Welcome offers reach their success screen on both paths. A delayed activation first
        // shows the alert and navigates only when it is dismissed, while a success navigates at
        // once. Other offer types stay on the list.
        when (activationResult) {
            is ActivationDelayed ->
                activationResult.let { res: ActivationDelayed ->
                    val offerDetails = res.offerDetails
                    val notificationDelayedAlert = res.notificationDelayedAlert
                    display.showGenericErrorDialog(
                        title = notificationDelayedAlert.title,
                        error = notificationDelayedAlert.mainBody,
                        onDismissListener = { _ ->
                            if (offerDetails.offerType == OfferType.WELCOMEOFFER) {
                                router.navigateToWelcomeOfferSuccessScreen(offerDetails)
                            }
                        }
                    )
                }
            is ActivationSuccess ->
                activationResult.let { res: ActivationSuccess ->
                    val offerDetails = res.offerDetails
                    if (offerDetails.offerType == OfferType.WELCOMEOFFER) {
                        router.navigateToWelcomeOfferSuccessScreen(offerDetails)
                    }
                }
        }
    }

    fun onShowOfferDetails(offer: Offer, offerDetailsIndex: Int) {
        // The style template of the chosen details entry, not its offer type, picks the
        // destination; only the fuel tracker route also tracks an analytics action.
        when (offer.offerDetails[offerDetailsIndex].styleTemplate) {
            OfferStyleTemplate.FUELDOCKET ->
                router.navigateToFuelDocketDetails(offer, offerDetailsIndex)

            OfferStyleTemplate.FUELTRACKER -> {
                analyticsRepository.trackAction(MY_FUEL_OFFERS_8_BONUS_POINT_TILE_SHOW_PROGRESS_CLICK_ACTION)
                router.navigateToFuelOfferDetails(offer, offerDetailsIndex)
            }

            else ->
                router.navigateToOfferDetails(offer, offerDetailsIndex)
        }
    }

    /**
     * When the link button is clicked, pass the offer details on to the click listener.
     */
    private fun onLinkClicked(offerDetails: OfferDetails) =
        offerTileOnClickListener?.onLinkClicked(offerDetails)

    /**
     * loading the url bound to the link button of a Dynamically categorised tile
     */
    fun onLoadLinkUrl(offerDetails: OfferDetails) {
        // Only the first call to action is used. A missing call to action or a null url means no
        // navigation and no analytics event.
        val callToAction = offerDetails.callToActions.firstOrNull()
        callToAction?.let { cta: CallToAction ->
            cta.url?.let { url: String ->
                router.navigateToUri(url.toAndroidUri())

                // dispatch associated analytics event for link click actions
                analyticsRepository.trackAction(
                    getDynamicallyCategorisedOfferLinkClickAnalyticsData(
                        offerId = offerDetails.offerId,
                        appOfferTitle = offerDetails.offerTitle,
                        daysRemaining = offerDetails.daysRemaining,
                        url = url,
                        offerCategory = offerDetails.displayCategory
                    )
                )
            }
        }
    }

    /**
     * Handle the tap of a dynamically categorized offer tile's 'card' itself, including dispatching the analytics
     * It does dispatch the analytics event to the given analytics repo
     */
    private fun onCardClicked(offer: Offer, offerDetailsIndex: Int) {
        // Read before notifying the listener, so an out-of-range index throws before either the
        // listener or the analytics call runs.
        val offerDetails = offer.offerDetails[offerDetailsIndex]

        offerTileOnClickListener?.onTileCardClicked(offer, offerDetailsIndex)

        // dispatch associated analytics event for card click actions
        analyticsRepository.trackAction(
            getDynamicallyCategorisedOfferTileClickedAnalyticsData(
                offerId = offerDetails.offerId,
                appOfferTitle = offerDetails.offerTitle,
                daysRemaining = offerDetails.daysRemaining,
                offerStatus = offerDetails.offerStatus,
                offerCategory = offerDetails.displayCategory
            )
        )
    }

    /**
     * Handle the tap of a grouped offer tile's secondary action
     * by passing it on to the click listener without animation
     */
    private fun onSecondaryActionClicked(offer: Offer, tile: Tile) {
        offerTileOnClickListener?.onTileSecondaryActionClicked(offer, tile, false)
    }

    fun onPerformSecondaryAction(offer: Offer, tile: Tile, shouldAnimate: Boolean) {
        // Activated non-max offers open their secondary link, or do nothing if it is null. Every
        // other offer is dismissed from the display before the hide request is sent, so the tile
        // disappears without waiting for the request's result.
        if (offer.isActivatedNonMax) {
            // if user has already activated the offer - do something other than hiding the offer
            // based on the data in appOfferSecondaryLink
            offer.offerDetails
                .firstOrNull()
                ?.appOfferSecondaryLink
                ?.let { appOfferSecondaryLink ->
                    router.navigateToUri(appOfferSecondaryLink.toAndroidUri())
                    Timber.d("OfferTilesPresenter.onSecondaryActionClickedForDynamicallyGroupedOffer() ACTIVATED secondary navigateToWebview appOfferSecondaryLink = $appOfferSecondaryLink")
                }
        } else {
            // the offer is NOT activated - proceed with hiding the offer
            display.dismissItem(tile, shouldAnimate)
            hideOfferSubscriber.subscribe(hideOfferUseCase.execute(offer))
        }
    }

    /**
     * Handle the tap of a dynamically categorized offer tile's 'highlighted action'
     * by passing it on to the click listener with animation
     */
    private fun onSecondaryActionClickedForDynamicallyGroupedOffer(offer: Offer, tile: Tile) {
        offerTileOnClickListener?.onTileSecondaryActionClicked(offer, tile, true)
    }

    private fun onAnimationCompletedForActivatedItem() {
        // turn off the carousel activation animation once the display has finished animating the activated offer
        offerCarouselListener?.onDisableOfferActivatedAnimation()
    }

    private fun onUpdateOfferFailed(error: Throwable) {
        // Only a DomainError with a non-empty message shows that message; for example, any other
        // exception type falls back to the generic offer error dialog.
        if (error is DomainError && !error.message.isNullOrEmpty()) {
            display.showGenericErrorDialog(error.message)
        } else {
            display.showOfferErrorDialog()
        }
    }

    private fun onNeatIdeasUrlReceived(url: URL) {
        // Converted through java.net.URI so the shared toAndroidUri extension can produce the
        // Android Uri the router expects.
        val uri = url.toURI()
        router.navigateToUri(uri.toAndroidUri())
    }

    private fun onNeatIdeasUrlFailure(throwable: Throwable) {
        // The throwable is not inspected; every failure shows the same fixed message.
        display.showGenericErrorDialog("We cannot link to your perk right now. Please try again later.")
    }

    private fun showPrimaryLoading(tile: Tile) {
        // Loading state applies only to OfferTile entries; another tile type passes through
        // unchanged and shows no spinner.
        updateOfferTile(tile) { it.copy(isPrimaryLoading = true) }
    }

    private fun hidePrimaryLoading(tile: Tile) {
        updateOfferTile(tile) { it.copy(isPrimaryLoading = false) }
    }

    private fun showActivated(tile: Tile) {
        // Tile types other than the three listed are left as they are, and no list is pushed for
        // them.
        when (tile) {
            is ChooseOfferTile -> updateChooseOfferTile(tile) { it.copy(isActivated = true) }
            is OfferTile -> updateOfferTile(tile) { it.copy(isActivated = true) }
            is FuelDocketTile -> updateFuelDocketTile(tile) { it.copy(isActivated = true) }
        }
    }

    // the stored tiles stay unchanged, so later updates still match the original tile
    private fun updateOfferTile(target: Tile, updateAction: (offerTile: OfferTile) -> Tile) {
        // Matching uses equals, so every tile equal to the target is updated, and each call
        // rebuilds and pushes the complete list.
        offerTilesListener.onOfferTilesReceived(tiles.map { if (it == target && it is OfferTile) updateAction(it) else it })
    }

    private fun updateFuelDocketTile(
        target: Tile,
        updateAction: (fuelDocketTile: FuelDocketTile) -> Tile
    ) {
        offerTilesListener.onOfferTilesReceived(tiles.map { if (it == target && it is FuelDocketTile) updateAction(it) else it })
    }

    private fun updateChooseOfferTile(
        target: Tile,
        updateAction: (offerTile: ChooseOfferTile) -> Tile
    ) {
        offerTilesListener.onOfferTilesReceived(tiles.map { if (it == target && it is ChooseOfferTile) updateAction(it) else it })
    }

    interface Display {
        fun showOfferErrorDialog()

        fun showGenericErrorDialog(
            title: String? = null,
            error: String? = null,
            onDismissListener: DialogInterface.OnDismissListener? = null
        )

        /**
         * animate defaults to false; only onPerformSecondaryAction passes a value, taken from
         * shouldAnimate.
         */
        fun dismissItem(item: Tile, animate: Boolean = false)
    }

    interface Router {
        fun navigateToUri(uri: Uri)

        fun navigateToOfferDetails(offer: Offer, offerDetailsIndex: Int)

        /**
         * Called after a welcome offer's activation succeeds, or once the delayed-activation alert
         * is dismissed.
         */
        fun navigateToWelcomeOfferSuccessScreen(offerDetails: OfferDetails)

        fun navigateToFuelOfferDetails(offer: Offer, offerDetailsIndex: Int)

        fun navigateToFuelDocketDetails(offer: Offer, offerDetailsIndex: Int)
    }

    interface OfferTilesListener {
        /**
         * Receives both full loads and single-tile updates, each as a complete list.
         */
        fun onOfferTilesReceived(offerTiles: List<Tile>)
    }

    /**
     * Implemented by the screen presenter, such as OfferListPresenter, which decides what each tap
     * does and calls back into this presenter's public methods.
     */
    interface OnOfferClickListener {
        fun onTileCardClicked(offer: Offer, offerDetailsIndex: Int)
        fun onTilePrimaryActionClicked(offer: Offer, offerDetails: OfferDetails, tile: Tile)
        fun onLinkClicked(offerDetails: OfferDetails)
        fun onTileSecondaryActionClicked(offer: Offer, tile: Tile, shouldAnimate: Boolean)
    }
}
