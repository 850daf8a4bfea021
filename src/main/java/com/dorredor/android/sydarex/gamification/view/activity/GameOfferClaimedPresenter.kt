/*
 * Handles the screen's single action by refreshing offers through the repository with a reusable
 * Completable subscriber. It shows loading while the call runs and routes home when the call ends.
 * inject must be called with the display and router before onGoToOffersClicked, or the lateinit
 * fields throw.
 */
package com.dorredor.android.sydarex.gamification.view.activity

import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.data.analytics.AnalyticData
import com.dorredor.android.sydarex.data.analytics.AnalyticsManager
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class GameOfferClaimedPresenter @Inject constructor(
    private val offerRepository: OfferRepository
) : Presenter {

    interface Display {
        fun showLoading()
        fun hideLoading()
    }

    interface Router {
        fun navigateToHome()
    }

    private lateinit var display: Display
    private lateinit var router: Router
    /**
     * Both callbacks are empty because every reaction is attached to the stream in
     * onGoToOffersClicked.
     */
    private val refreshOffersSubscriber = CompletableSubscriber({}, {})

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    override fun onResume() {
        refreshOffersSubscriber.resubscribe()
    }

    override fun onPause() {
        refreshOffersSubscriber.dispose()
    }

    override fun onDestroy() {
        refreshOffersSubscriber.clear()
    }

    fun onGoToOffersClicked() {
        refreshOffersSubscriber.subscribe(
            offerRepository
                .refreshOffers()
                .doOnSubscribe { display.showLoading() }
                .doAfterTerminate {
                    display.hideLoading()
                    router.navigateToHome()
                }
        )
    }

    fun sendGameCloseAnalytics() {
        AnalyticsManager.trackState(AnalyticData.GAME_CLOSE_ANALYTICS)
    }
}
