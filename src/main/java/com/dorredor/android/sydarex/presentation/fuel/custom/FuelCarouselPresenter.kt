/*
 * Turns a stream of optional fuel onboarding and fuel offer pairs into carousel tiles, filtered by
 * stored preferences, and tells the display to show them or hide the carousel. The caller must
 * call inject first, then onPostCreate, which subscribes to the use case. onResume resubscribes,
 * onPause disposes, and onDestroy clears. A view analytics state is tracked at most once per
 * presenter for each tile type. Tapping a tile tracks an action and then asks the router to
 * navigate.
 */
package com.dorredor.android.sydarex.presentation.fuel.custom

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.FUEL_OFFER_TILE_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.FUEL_ONBOARDING_TILE_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.getFuelOfferTileViewAnalyticState
import com.dorredor.android.sydarex.domain.analytics.model.getFuelOnboardingTileViewAnalyticState
import com.dorredor.android.sydarex.domain.common.model.NullableValue
import com.dorredor.android.sydarex.domain.fuel.model.FuelOffer
import com.dorredor.android.sydarex.domain.fuel.model.FuelOnboarding
import com.dorredor.android.sydarex.domain.fuel.usecase.GetFuelCarouselContentsUseCase
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.fuel.model.FuelCarouselOnboardingTile
import com.dorredor.android.sydarex.presentation.fuel.model.FuelOfferTile
import com.dorredor.android.sydarex.domain.offers.extensions.daysRemainingString
import com.dorredor.android.sydarex.presentation.offers.model.Tile
import javax.inject.Inject

class FuelCarouselPresenter @Inject constructor(
    private val preferenceRepository: PreferenceRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val getFuelCarouselContentsUseCase: GetFuelCarouselContentsUseCase
) : Presenter {

    private lateinit var display: Display
    private lateinit var router: Router

    // Tile view analytics are only sent once per presenter
    private var isFuelOnboardingAnalyticsSent = false
    private var isFuelOfferAnalyticsSent = false

    /**
     * Every emitted pair goes to onContentsRetrieved.
     */
    private val getFuelCarouselContentsSubscriber: ObservableSubscriber<Pair<NullableValue<FuelOnboarding>, NullableValue<FuelOffer>>> =
            ObservableSubscriber({ onContentsRetrieved(it) })

    /**
     * This must run before onPostCreate, because display and router are lateinit and are read when
     * content arrives.
     */
    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        getFuelCarouselContentsSubscriber.subscribe(getFuelCarouselContentsUseCase.getContents())
    }

    override fun onResume() {
        getFuelCarouselContentsSubscriber.resubscribe()
    }

    override fun onPause() {
        getFuelCarouselContentsSubscriber.dispose()
    }

    override fun onDestroy() {
        getFuelCarouselContentsSubscriber.clear()
    }

    fun onFuelInfoClicked() {
        router.navigateToFuelOnboarding()
    }

    /**
     * The tile list is rebuilt from scratch on each emission. For example, if the onboarding is
     * present and not yet seen, and an offer is present but the eight-points preference is false,
     * the list holds only the onboarding tile. If both values are null, the carousel is hidden.
     */
    private fun onContentsRetrieved(contents: Pair<NullableValue<FuelOnboarding>, NullableValue<FuelOffer>>) {
        val (fuelOnboardingModel, fuelOfferModel) = contents
        val items = mutableListOf<Tile>()

        val fuelOnboarding = fuelOnboardingModel.value
        // The onboarding tile appears only while the user has not seen the onboarding, even if the
        // use case supplies one.
        if (fuelOnboarding != null && !preferenceRepository.hasSeenFuelOnboarding()) {
            handleFuelOnboardingAnalytics()
            items.add(getOnboardingItem())
        }

        val fuelOffer = fuelOfferModel.value
        // The offer tile needs both an offer and the eight-points fuel preference.
        if (fuelOffer != null && preferenceRepository.isFuelPreferenceEightPoints()) {
            handleFuelOfferAnalytics(fuelOffer)
            items.add(mapToFuelOfferItem(fuelOffer))
        }

        showTilesOrEmptyState(items)
    }

    private fun handleFuelOnboardingAnalytics() {
        if (!isFuelOnboardingAnalyticsSent) {
            // The tracked state varies with the user's eight-points preference at the time of the
            // first display.
            val analyticState = getFuelOnboardingTileViewAnalyticState(
                preferenceRepository.isFuelPreferenceEightPoints()
            )
            analyticsRepository.trackState(analyticState)

            isFuelOnboardingAnalyticsSent = true
        }
    }

    private fun handleFuelOfferAnalytics(fuelOffer: FuelOffer) {
        if (!isFuelOfferAnalyticsSent) {
            // The state records whether the offer's milestone was reached when it was first shown.
            val analyticsState = getFuelOfferTileViewAnalyticState(
                fuelOffer.isMileStoneReached
            )
            analyticsRepository.trackState(analyticsState)

            isFuelOfferAnalyticsSent = true
        }
    }

    /**
     * The click lambda tracks the tap action before opening the onboarding screen.
     */
    private fun getOnboardingItem(): Tile = FuelCarouselOnboardingTile(
        {
            analyticsRepository.trackAction(FUEL_ONBOARDING_TILE_ACTION)
            router.navigateToFuelOnboarding()
        },
        R.layout.item_fuel_carousel_onboarding
    )

    /**
     * The whole FuelOffer is passed along with its split-out fields. The layout switches to the
     * completed variant once the milestone is reached.
     */
    private fun mapToFuelOfferItem(fuelOffer: FuelOffer) = FuelOfferTile(
        {
            analyticsRepository.trackAction(FUEL_OFFER_TILE_ACTION)
            router.navigateToFuelOfferDetails()
        },
        fuelOffer.partnerImage,
        fuelOffer.valuePropositionImage,
        fuelOffer.milestoneCompleteTitle,
        fuelOffer.milestoneCompleteDescription,
        fuelOffer.offerDetails.offerTitle,
        fuelOffer.offerDetails.daysRemainingString,
        fuelOffer,
        if (fuelOffer.isMileStoneReached) {
            R.layout.item_fuel_carousel_offer_complete
        } else {
            R.layout.item_fuel_carousel_offer
        }
    )


    /**
     * With no tiles the carousel root is set to GONE. Otherwise the items go to the adapter before
     * the root is made visible.
     */
    private fun showTilesOrEmptyState(tiles: List<Tile>) {
        if (tiles.isEmpty()) {
            display.hideCarousel()
        } else {
            display.showItems(tiles)
            display.showCarousel()
        }
    }

    interface Display {
        fun showItems(items: List<Tile>)
        fun showTitleText(title: String)
        fun showCarousel()
        fun hideCarousel()
    }

    interface Router {
        fun navigateToFuelOfferDetails()
        fun navigateToFuelOnboarding()
    }
}
