/*
 * Drives the fuel docket sheet. It forwards the sheet's text to the Display, keeps the optional
 * offer, and tells the Router to close or to open that offer's details. inject must be called
 * before init, onClose or onDismiss, because display and router are lateinit.
 */
package com.dorredor.android.sydarex.presentation.fuel

import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class FuelDocketBottomSheetPresenter @Inject constructor() : Presenter {

    /**
     * Set by init. It stays null if init never ran, in which case onDismiss does nothing.
     */
    private var navigateToOffer: Offer? = null
    private lateinit var display: Display
    private lateinit var router: Router

    interface Display {
        fun showContent(title: String, bodyText: String, buttonText: String, imageURL: String)
    }

    interface Router {
        fun navigateToDetails(offer: Offer)
        fun close()
    }

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun init(title: String, body: String, buttonTitle: String, imageUrl: String, navigateToOffer: Offer?) {
        this.navigateToOffer = navigateToOffer
        display.showContent(title, body, buttonTitle, imageUrl)
    }

    fun onClose() {
        router.close()
    }

    // Opens the offer details once the sheet is dismissed, if an offer was supplied
    fun onDismiss() {
        navigateToOffer?.let { router.navigateToDetails(it) }
    }
}
