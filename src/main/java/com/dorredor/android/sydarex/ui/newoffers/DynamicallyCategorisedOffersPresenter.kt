/*
 * Drives an offers screen grouped into categories. It subscribes to a stream of offer categories,
 * adds an empty fuel category when digital fuel dockets are enabled and none is present, then
 * passes the list to the Display together with the names of categories that have disappeared since
 * the last update. Refreshes run through a completable subscriber that shows shimmering while
 * active, and a failed refresh shows either an error layout or a dialog depending on whether
 * categories are already loaded. inject must be called before any callback that touches display or
 * router. The presenter also sends fuel-preference actions after a refresh and offer impression
 * analytics when asked.
 */
package com.dorredor.android.sydarex.ui.newoffers

import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.MY_FUEL_OFFERS_TILE_4_CENT_OFF_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.MY_FUEL_OFFERS_TILE_8_BONUS_POINT_ON_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.getDynamicallyCategorisedOffersImpressionAnalyticsData
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.exception.DomainError
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.offers.model.OfferCategory
import com.dorredor.android.sydarex.domain.offers.model.OfferStyleTemplate
import com.dorredor.android.sydarex.domain.offers.usecase.GetOfferCategoriesUseCase
import com.dorredor.android.sydarex.domain.offers.usecase.RefreshOfferCategoriesUseCase
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.custom.OfferCarouselPresenter

import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import timber.log.Timber

/**
 * Implements the carousel listener so the Display can hand this presenter to each carousel, which
 * then shares the single animation flag below.
 */
class DynamicallyCategorisedOffersPresenter @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val refreshOfferCategoriesUseCase: RefreshOfferCategoriesUseCase,
    private val getOfferCategoriesUseCase: GetOfferCategoriesUseCase,
    private val preferenceRepository: PreferenceRepository,
    offerStateFetcher: OfferStateFetching,
    private val configuration: Configuration
) : Presenter,
    OfferCarouselPresenter.OfferCarouselListener {

    /**
     * The fetcher's subjects are exposed as they are, so anything emitted on them reaches
     * observers of this presenter.
     */
    val navigateToOffer: BehaviorSubject<String> = offerStateFetcher.navigateToOffer
    val navigateToSection: BehaviorSubject<String> = offerStateFetcher.navigateToSection

    /**
     * Both are lateinit, so any callback that runs before inject throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Holds the latest list after the fuel category has been added, and the refresh-failure
     * handler checks whether it is empty.
     */
    private var offerCategories: List<OfferCategory> = emptyList()
    private var enableOfferAnimation = false
    /**
     * Stays null when the latest update has no category with the hidden offers name, and the
     * router then receives null.
     */
    private var hiddenOffersCategory: OfferCategory? = null

    private val refreshOfferCategoriesSubscriber: CompletableSubscriber =
        CompletableSubscriber(::onRefreshOfferCategoriesSuccess, ::onRefreshOfferCategoriesFailure)

    private val offerCategoriesSubscriber: ObservableSubscriber<List<OfferCategory>> =
        ObservableSubscriber(::onOfferCategoriesUpdated)

    /**
     * Names sent to the Display in the previous update, used to work out which categories to
     * remove.
     */
    private var oldOfferCategories = mutableListOf<String>()
    /**
     * Null means no fuel action has been tracked since the last refresh; otherwise it holds the
     * preference value that was last tracked.
     */
    private var isFuelPreferenceEightPointsTracked: Boolean? = null

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onPostCreate() {
        // map converts each emitted collection into a List before it reaches
        // onOfferCategoriesUpdated.
        offerCategoriesSubscriber.subscribe(getOfferCategoriesUseCase.getOfferCategories().map { it.toList() })
    }

    override fun onResume() {
        refreshOfferCategoriesSubscriber.resubscribe()
    }

    override fun onPause() {
        refreshOfferCategoriesSubscriber.dispose()
    }

    override fun onDestroy() {
        // onPause disposes only the refresh subscriber, so the category stream stays subscribed
        // until destroy clears both.
        refreshOfferCategoriesSubscriber.clear()
        offerCategoriesSubscriber.clear()
    }

    override fun onEnableOfferActivatedAnimation() {
        enableOfferAnimation = true
    }

    override fun onDisableOfferActivatedAnimation() {
        enableOfferAnimation = false
    }

    override fun isOfferActivatedAnimationEnabled(): Boolean = enableOfferAnimation

    fun refreshOfferCategories(isForceRefresh: Boolean = false) {
        // Clearing the flag makes the next category update evaluate fuel tracking again.
        isFuelPreferenceEightPointsTracked = null
        refreshOfferCategoriesSubscriber.subscribe(
            refreshOfferCategoriesUseCase
                .execute(isForceRefresh)
                .doOnSubscribe { display.showShimmering() }
                .doOnTerminate { display.hideShimmering() }
                .doOnError { /* Explicitly empty */ }
        )
    }

    interface Router {
        fun navigateToHiddenOffersScreen(hiddenOffersCategory: OfferCategory?)
    }

    // Name of the fuel offers category, resolved once at construction.
    private val fuelOfferCategoryName = if (configuration.isDigitalFuelDocketsEnabled) {
        FUEL_OFFER_CATEGORY
    } else {
        MY_FUEL_OFFERS
    }

    fun onViewHiddenOffersClicked() {
        // Passes null when no hidden offers category was found.
        router.navigateToHiddenOffersScreen(hiddenOffersCategory)
    }

    // GLOBAL CALLBACKS
    internal fun onRefreshOfferCategoriesSuccess() {
        display.onRefreshOffersSuccess()
        Timber.d("DynamicallyCategorisedOffersPresenter.onRefreshOfferCategoriesSuccess()")
    }

    internal fun onRefreshOfferCategoriesFailure(throwable: Throwable) {
        Timber.e(throwable, "DynamicallyCategorisedOffersPresenter.onRefreshOffersFailure()")
        // With nothing loaded yet a full error layout is shown, and otherwise the existing offers
        // stay visible behind a dialog.
        val isCategoryEmpty = offerCategories.isEmpty()
        if (isCategoryEmpty) {
            // Show error layout.
            display.onRefreshOffersFailed(showErrorLayout = true)
        } else {
            // Show error dialog.
            display.onRefreshOffersFailed(showErrorLayout = false)
            // The domain message is used only when it is non-null and non-empty, so the !! below
            // cannot fail.
            if (throwable is DomainError && !throwable.message.isNullOrEmpty()) {
                display.showGenericErrorDialog(throwable.message!!)
            } else {
                display.showOfferErrorDialog()
            }
        }
    }

    internal fun onOfferCategoriesUpdated(offerCategories: List<OfferCategory>) {
        // Tracking sees the list as emitted, before the fuel category is added.
        trackFuelTrackerEvent(offerCategories = offerCategories)

        var updatedOfferCategories = offerCategories

        if (configuration.isDigitalFuelDocketsEnabled) {
            val isFuelOfferCategory = updatedOfferCategories
                .any {
                    it.displayName == FUEL_OFFER_CATEGORY
                }

            if (!isFuelOfferCategory) {
                // Add Fuel offer category as it is not available
                updatedOfferCategories = updatedOfferCategories.toMutableList()
                    .apply {
                        // The added category has sort priority 0 and no offers and is appended at
                        // the end of the list.
                        add(
                            OfferCategory(
                                displayName = FUEL_OFFER_CATEGORY,
                                displaySortPriority = 0,
                                offers = mutableListOf()
                            )
                        )
                    }
            }
        }

        this.offerCategories = updatedOfferCategories

        // This reads the parameter, not the field, but padding only ever adds the fuel category,
        // so the lookup finds the same result.
        hiddenOffersCategory = offerCategories.firstOrNull { it.displayName == HIDDEN_OFFER_CATEGORY }

        // Example: previous names [A, B, C] and new names [B, D] leave [A, C] in
        // oldOfferCategories, which are sent as the names to remove.
        val updatedOfferCategoryNames = this.offerCategories.map { it.displayName }.toMutableList()
        oldOfferCategories.removeAll(updatedOfferCategoryNames)
        display.onOfferCategoriesUpdated(
            fuelOffersCategoryName = fuelOfferCategoryName,
            offerCategories = this.offerCategories,
            offerCategoryNamesToRemove = oldOfferCategories,
            offerCarouselListener = this
        )
        // A fresh list replaces the old one after the call, so the next removeAll does not change
        // the list the Display was given.
        this.oldOfferCategories = updatedOfferCategoryNames
    }

    private fun trackFuelTrackerEvent(offerCategories: List<OfferCategory>) {
        val isEightPointsFuelTrackerUser = preferenceRepository.isFuelPreferenceEightPoints()

        val preTrack = isFuelPreferenceEightPointsTracked
        // Runs when nothing has been tracked since the last refresh or when the stored preference
        // differs from the current one.
        if (preTrack == null || preTrack != isEightPointsFuelTrackerUser) {
            if (isEightPointsFuelTrackerUser) {
                val myFuelOffers = offerCategories.firstOrNull { it.displayName == MY_FUEL_OFFERS }

                // True only if the fuel offers category exists and one of its offers has a detail
                // using the fuel tracker template; a missing category gives false.
                val isPersonalisedFuelTrackerOfferFeaturedFirst = myFuelOffers?.offers
                    ?.any { offer ->
                        offer.offerDetails.any {
                            it.styleTemplate == OfferStyleTemplate.FUELTRACKER
                        }
                    } ?: false

                // If no such offer is present, the flag stays unchanged, so a later update can
                // still send the action.
                if (isPersonalisedFuelTrackerOfferFeaturedFirst) {
                    analyticsRepository.trackAction(MY_FUEL_OFFERS_TILE_8_BONUS_POINT_ON_ACTION)
                    isFuelPreferenceEightPointsTracked = isEightPointsFuelTrackerUser
                }
            } else {
                // The cent-off action is sent without checking the offers.
                analyticsRepository.trackAction(MY_FUEL_OFFERS_TILE_4_CENT_OFF_ACTION)
                isFuelPreferenceEightPointsTracked = isEightPointsFuelTrackerUser
            }
        }
    }

    fun sendDynamicOffersImpressionAnalytics() {
        offerCategories?.let { categories ->
            categories
                .filter { it.displaySortPriority > NATIVE_SUB_GROUP }
                .flatMap { offerCategory ->
                    val firstSeveralOffers = if (offerCategory.offers.size > OFFERS_IMPRESSION_THRESHOLD) {
                        offerCategory.offers.subList(0, OFFERS_IMPRESSION_THRESHOLD)
                    } else {
                        offerCategory.offers
                    }
                    firstSeveralOffers
                }.mapNotNull {
                    // Offers without details are skipped, and only the first detail's id is used.
                    it.offerDetails.firstOrNull()?.offerId
                }.joinToString(separator = ",")
                .also { offerId ->
                    if (offerId.isNotEmpty()) {
                        Timber.d("DynamicallyCategorisedOffersPresenter.sendDynamicOffersImpressionAnalytics() fbapp.dim.offerId = $offerId")
                        analyticsRepository.trackState(
                            getDynamicallyCategorisedOffersImpressionAnalyticsData(offerId),
                            true
                        )
                    }
                }
        }
    }

    /**
     * Implemented by the screen that shows the categories; the presenter calls it from its
     * subscription callbacks.
     */
    interface Display {
        fun hideShimmering()

        fun onOfferCategoriesUpdated(
            fuelOffersCategoryName: String,
            offerCategories: List<OfferCategory>,
            offerCategoryNamesToRemove: List<String>,
            offerCarouselListener: OfferCarouselPresenter.OfferCarouselListener
        )

        fun onRefreshOffersFailed(showErrorLayout: Boolean = false)

        fun showGenericErrorDialog(error: String? = null)

        fun showOfferErrorDialog()

        fun showShimmering()

        fun onRefreshOffersSuccess()
    }

    companion object {
        /**
         * Category names are compared to displayName exactly, including case.
         */
        private const val FUEL_OFFER_CATEGORY = "My fuel offers"
        private const val MY_FUEL_OFFERS = "My fuel offers"
        private const val HIDDEN_OFFER_CATEGORY = "Hidden offers"

        // Categories at or below this sort priority are left out of impression analytics.
        private const val NATIVE_SUB_GROUP = -2000

        // Number of leading offers per category reported in impression analytics.
        private const val OFFERS_IMPRESSION_THRESHOLD = 7
    }
}
