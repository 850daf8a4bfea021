/*
 * Streams catalogues from the repository to the display, and on a tile tap either opens the tile's
 * URL or, for one catalogue id, runs a location flow first. That flow stores the tapped URL, asks
 * the display to check permission, and reacts to the permission and last-location streams of
 * LocationUseCase, which are subscribed in onPostCreate. It then has the display turn the location
 * into a postcode, fetches store and sale ids for that postcode and substitutes them into the URL.
 * inject must be called before any other method, because display and router are lateinit.
 */
package com.dorredor.android.sydarex.presentation.catalogue

import android.location.Location

import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.getCatalogueAnalyticData
import com.dorredor.android.sydarex.domain.catalogue.CatalogueRepository
import com.dorredor.android.sydarex.domain.catalogue.model.Catalogue
import com.dorredor.android.sydarex.domain.catalogue.usecase.LocationUseCase
import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.presentation.common.Presenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

class CataloguePagePresenter @Inject constructor(
        private val locationUseCase: LocationUseCase,
        private val catalogueRepository: CatalogueRepository,
        private val analyticsRepository: AnalyticsRepository
) : Presenter {

    private lateinit var router: Router

    private val compositeDisposable = CompositeDisposable()

    /**
     * Feeds each catalogue resource into getCatalogues. It is subscribed in onPostCreate,
     * resubscribed in onResume, disposed in onPause and cleared in onDestroy.
     */
    private val getCatalogueSubscriber = ObservableSubscriber(::getCatalogues)

    /**
     * Holds the URL of the last tapped tile. While it is null, location results lead to no
     * navigation at all.
     */
    private var lastCatalogueUrl: String? = null

    private lateinit var display: Display

    interface Router {
        fun navigateBack()
        fun navigateToCatalogue(url: String)
    }

    interface Display {
        fun showLoading()
        fun hideLoading()
        fun updateCatalogues(catalogues: List<Catalogue>)
        fun checkLocationPermissionAndRespond(positiveResponse: () -> Unit, negativeResponse: () -> Unit)
        fun requestLocationPermission()
        fun getPostcode(location: Location): String?
        fun displayLocationErrorAndRespond(positiveResponse: () -> Unit)
    }

    fun inject(display: Display, router: Router) {
        this.router = router
        this.display = display
    }

    override fun onPostCreate() {
        super.onPostCreate()

        getCatalogueSubscriber.subscribe(catalogueRepository.getCatalogues())

        // A false permission result goes on without a location, which shows the location error
        // dialog once a tile has been tapped.
        locationUseCase.getLocationPermissionObservable().subscribe {
            if (it) requestLastLocation()
            else navigateToColesCatalogue(null)
        }.addTo(compositeDisposable)

        // An error in the location stream becomes a null location, so it also ends in the error
        // dialog instead of reaching subscribe, which has no error handler.
        locationUseCase.getLastLocationObservable()
                .cacheAndThreadSafely()
                .onErrorReturnItem(Pair(false, null))
                .subscribe {
                    navigateToColesCatalogue(it.second)
                }.addTo(compositeDisposable)
    }

    override fun onResume() {
        super.onResume()

        getCatalogueSubscriber.resubscribe()
    }

    override fun onPause() {
        super.onPause()

        getCatalogueSubscriber.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()

        getCatalogueSubscriber.clear()
        // Disposes the permission, location and id-lookup subscriptions. clear leaves the
        // container usable again.
        compositeDisposable.clear()
    }

    fun getCatalogues(catalogues: Resource<List<Catalogue>>) {
        // A resource without a value leaves the grid unchanged.
        catalogues.value?.let(display::updateCatalogues)
    }

    private fun navigateToColesCatalogue(location: Location?) {
        // With a null location, the user is asked first and the flow continues only on OK, still
        // with a null postcode. Otherwise the display derives a postcode, which may itself be
        // null.
        lastCatalogueUrl?.let { url ->
            if (location == null) display.displayLocationErrorAndRespond {
                replacePlaceholdersInUrlAndNavigate(url, null)
            }
            else replacePlaceholdersInUrlAndNavigate(url, display.getPostcode(location))
        }
    }

    fun onBackClicked() = router.navigateBack()

    fun onCardViewClick(item: Catalogue) {
        lastCatalogueUrl = item.catalogueUrl
        // Analytics are tracked before any navigation, and only when the item carries analytics
        // data.
        item.analyticsData?.let { data ->
            analyticsRepository.trackAction(data.getCatalogueAnalyticData())
        }

        // Only this id needs the location flow. Positive in the rationale dialog opens the system
        // prompt, and negative carries on without a location.
        if (item.catalogueId == COLES_CATALOGUE_ID) {
            display.checkLocationPermissionAndRespond(
                    positiveResponse = { display.requestLocationPermission() },
                    negativeResponse = { navigateToColesCatalogue(null) }
            )
        } else lastCatalogueUrl?.let { url ->
            router.navigateToCatalogue(url)
        }
    }

    private fun replacePlaceholdersInUrlAndNavigate(url: String, postcode: String?) {
        // Unless the URL contains both placeholders, nothing happens, not even the loading
        // indicator.
        if (!url.contains(LOCATION_PLACEHOLDER) || !url.contains(SALE_ID_PLACEHOLDER)) return

        display.showLoading()

        catalogueRepository
                .getColesStoreAndSaleId(postcode)
                .subscribe({ (locationId, saleId) ->
                    if (locationId.isNotBlank() && saleId.isNotBlank())
                        router.navigateToCatalogue(url
                                .replace(LOCATION_PLACEHOLDER, locationId, true)
                                .replace(SALE_ID_PLACEHOLDER, saleId, true))
                    display.hideLoading()
                }, {
                    // On a lookup error, only the loading indicator is hidden and the user stays
                    // on the page.
                    display.hideLoading()
                })
                .addTo(compositeDisposable)
    }

    fun requestLastLocation() = locationUseCase.requestLastLocation()

    fun onLocationPermissionResult(result: Boolean) = locationUseCase.setLocationPermission(result)

    companion object {
        @Deprecated("Remove this once we have a proper source of the ID")
        const val COLES_CATALOGUE_ID = "colessupermarket"
        @Deprecated("Remove this once we have a proper source of the ID")
        const val SALE_ID_PLACEHOLDER = "SSSS"
        @Deprecated("Remove this once we have a proper source of the ID")
        const val LOCATION_PLACEHOLDER = "LLLL"
    }
}
