/*
 * Drives a catalogue carousel: it pushes catalogue lists to a Display, routes card clicks to a
 * Router, and for the catalogue matching COLES_CATALOGUE_ID builds a location-dependent URL before
 * opening it. inject must run before any other method, since display and router are lateinit.
 * onAttach subscribes to the permission and last-location streams, keeping the subscriptions in
 * compositeDisposable. A denied permission, a location emission or a location error ends in
 * navigateToColesCatalogue. That method acts only after a card click has set lastCatalogueUrl, and
 * it fills the URL placeholders from the repository's store and sale ids.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.location.Location
import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.getCatalogueAnalyticData
import com.dorredor.android.sydarex.domain.catalogue.CatalogueRepository
import com.dorredor.android.sydarex.domain.catalogue.model.Catalogue
import com.dorredor.android.sydarex.domain.catalogue.usecase.LocationUseCase
import com.dorredor.android.sydarex.domain.catalogue.usecase.RefreshCataloguesUseCase
import com.dorredor.android.sydarex.presentation.common.Presenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class CatalogueCarouselPresenter @Inject constructor(
    private val locationUseCase: LocationUseCase,
    private val catalogueRepository: CatalogueRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val refreshCataloguesUseCase: RefreshCataloguesUseCase
) : Presenter {

    private lateinit var display: Display
    private lateinit var router: Router
    /**
     * Set on every card click; navigateToColesCatalogue does nothing while it is null, so stream
     * emissions before any click are ignored.
     */
    private var lastCatalogueUrl: String? = null

    /**
     * Holds every subscription made here; clear() keeps it usable, so onAttach can add new
     * subscriptions after onDetach.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Must be called before onAttach or any click, otherwise reading the lateinit fields throws
     * UninitializedPropertyAccessException.
     */
    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun onAttach() {
        locationUseCase.getLocationPermissionObservable()
            .subscribe { permissionGranted ->
                if (permissionGranted) {
                    // A granted permission only asks for a location; navigation waits for the
                    // last-location stream below.
                    requestLastLocation()
                } else {
                    // If permission *not* granted, we can open the catalogue with no location
                    navigateToColesCatalogue(null)
                }
            }.addTo(compositeDisposable)

        // An error becomes Pair(false, null), so a failed lookup still navigates, taking the
        // no-location path with its error dialog.
        locationUseCase.getLastLocationObservable()
            .cacheAndThreadSafely()
            .onErrorReturnItem(Pair(false, null))
            .subscribe { (_, location) ->
                navigateToColesCatalogue(location)
            }.addTo(compositeDisposable)
    }

    fun onDetach() {
        compositeDisposable.clear()
    }

    fun onCardViewClick(item: Catalogue) {
        // Analytics are tracked only when the item carries analyticsData.
        item.analyticsData?.let {
            val analyticData = it.getCatalogueAnalyticData()
            analyticsRepository.trackAction(analyticData)
        }
        lastCatalogueUrl = item.catalogueUrl
        // The special catalogue drops the current subscriptions and makes fresh ones before the
        // permission check; any other catalogue opens its URL directly.
        when (item.catalogueId) {
            COLES_CATALOGUE_ID -> {
                clearDisposableAndResubscribe()
                onColesCatalogueClick()
            }
            else -> lastCatalogueUrl?.let { router.navigateToCatalogue(url = it) }
        }
    }

    /**
     * The Display decides which callback runs; the negative branch opens the catalogue without a
     * location.
     */
    private fun onColesCatalogueClick() {
        display.checkLocationPermissionAndRespond(
            positiveResponse = {
                display.requestLocationPermission()
            },
            negativeResponse = {
                // Without permission, open the catalogue with no location
                navigateToColesCatalogue(null)
            }
        )
    }

    private fun clearDisposableAndResubscribe() {
        // Clearing first also drops any in-flight store lookup before onAttach adds new
        // subscriptions.
        onDetach()
        onAttach()
    }

    private fun replacePlaceholdersInUrlAndNavigate(url: String, postcode: String?) {
        // A URL lacking either placeholder is ignored entirely: no loading and no navigation, e.g.
        // a URL with LLLL but no SSSS.
        if (url.contains(LOCATION_PLACEHOLDER) && url.contains(SALE_ID_PLACEHOLDER)) {
            display.showLoading()
            catalogueRepository.getColesStoreAndSaleId(postcode)
                .subscribe({ storeAndSaleId ->
                    if (storeAndSaleId.first.isNotBlank() && storeAndSaleId.second.isNotBlank()) {
                        val finalUrl = url
                            .replace(LOCATION_PLACEHOLDER, storeAndSaleId.first, ignoreCase = true)
                            .replace(SALE_ID_PLACEHOLDER, storeAndSaleId.second, ignoreCase = true)
                        router.navigateToCatalogue(finalUrl)
                    }
                    // hideLoading runs in both the success and the error callback.
                    display.hideLoading()
                }, {
                    display.hideLoading()
                }).addTo(compositeDisposable)
        }
    }

    fun requestLastLocation() {
        locationUseCase.requestLastLocation()
    }

    // If there is no Coles Catalogue URL, we can't go anywhere
    private fun navigateToColesCatalogue(location: Location?) = lastCatalogueUrl?.let { url ->
        if (location == null) {
            // Without a location, show the location error dialog and
            // open the catalogue with no postcode on a positive response.
            display.displayLocationErrorAndRespond {
                replacePlaceholdersInUrlAndNavigate(url, null)
            }
        } else {
            // getPostcode may return null, which is passed on to the repository as is.
            replacePlaceholdersInUrlAndNavigate(url, display.getPostcode(location))
        }
    }

    /**
     * Items are sorted ascending by order, and the badge shows the count; View All appears only
     * above MAX_NUMBER_OF_VIEW_ALL_CATALOGUES, so 2 catalogues show it and 1 hides it. An empty
     * list hides the carousel and clears the badge.
     */
    fun updateCatalogues(catalogues: List<Catalogue>) {
        if (catalogues.isNotEmpty()) {
            display.updateItems(catalogues.sortedBy { it.order })
            display.hideCatalogueLoading()
            display.show()
            display.setBadgeText(catalogues.size.toString())
            if (catalogues.size > MAX_NUMBER_OF_VIEW_ALL_CATALOGUES) {
                display.showViewAllButton()
            } else {
                display.hideViewAllButton()
            }
        } else {
            display.hide()
            display.setBadgeText("")
        }
    }

    fun onRefreshClick() {
        display.hideErrorState()
        // The result is discarded, so nothing here reacts to success or failure.
        refreshCataloguesUseCase.execute().subscribeIgnoreResult()
    }

    fun onViewAllClicked() {
        // Subscriptions are cleared before leaving, so a pending location result cannot navigate
        // from this screen afterwards.
        onDetach()
        router.navigateToCataloguePage()
    }

    /**
     * Several methods take callbacks; when and which one runs is up to the implementation.
     */
    interface Display {
        fun showErrorState()
        fun hideErrorState()
        fun displayRetryAndRespond(positiveResponse: () -> Unit)
        fun showCatalogueLoading()
        fun hideCatalogueLoading()
        fun hide()
        fun show()
        fun showViewAllButton()
        fun hideViewAllButton()
        fun setBadgeText(badgeText: String)
        fun updateItems(items: List<Catalogue>)
        fun getPostcode(location: Location): String?
        fun showLoading()
        fun hideLoading()
        fun checkLocationPermissionAndRespond(positiveResponse: () -> Unit, negativeResponse: () -> Unit)
        fun requestLocationPermission()
        fun displayLocationErrorAndRespond(positiveResponse: () -> Unit)
    }

    interface Router {
        fun navigateToCataloguePage()
        fun navigateToCatalogue(url: String)
    }

    private companion object {
        @Deprecated("Requires refactoring after discussion with product")
        const val COLES_CATALOGUE_ID = "colessupermarket"

        @Deprecated("Requires refactoring after discussion with products")
        const val LOCATION_PLACEHOLDER = "LLLL"

        @Deprecated("Requires refactoring after discussion with products")
        const val SALE_ID_PLACEHOLDER = "SSSS"
    }
}
