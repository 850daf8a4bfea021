/*
 * Function value that gives each received offer list, unchanged, to
 * HomePresenter.onOffersRefreshed.
 */
package com.dorredor.android.sydarex.ui.home

import com.dorredor.android.sydarex.domain.offers.model.Offer

private class HomeOffersSubscriber(
    private val receiver: HomePresenter
) : (List<Offer>) -> Unit {
    override fun invoke(offers: List<Offer>) {
        receiver.onOffersRefreshed(offers)
    }
}
