/*
 * Presenter for the redemption success screen. When the amount arrives it records one action and
 * two named events, then shows the amount; on close it fires the RedeemDollars trigger event and
 * routes home, asking for an app review only if configuration says none has been done. inject must
 * run before either entry point, since both read the lateinit display or router.
 */
package com.dorredor.android.sydarex.presentation.redeem

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.getRedeemPointsCompleteAction
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.forsta.ForstaUseCase
import com.dorredor.android.sydarex.forsta.TriggerEvent
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class RedeemSuccessPresenter @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
    private val configuration: Configuration,
    private val forstaUseCase: ForstaUseCase
) : Presenter {

    private lateinit var display: Display
    private lateinit var router: Router

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    /**
     * Each call tracks everything again, so handling the same intent twice records the redemption
     * twice.
     */
    fun onIntentReceived(dollars: Long) {
        analyticsRepository.trackAction(getRedeemPointsCompleteAction(dollars))
        // The same event name goes to both the Facebook and Branch trackers.
        analyticsRepository.trackFacebookEvent(PURCHASE_MONEY_OFF_APP_EVENT_NAME)
        analyticsRepository.trackBranchCustomEvent(PURCHASE_MONEY_OFF_APP_EVENT_NAME)

        display.showRedeemedDollarAmount(dollars)
    }

    fun onCloseClicked() {
        triggerForstaEvent()
        // Passes true while isAppReviewDone is false, so the home screen is asked to show the
        // review prompt.
        router.navigateBackToHome(!configuration.isAppReviewDone)
    }

    /**
     * Invoked from onCloseClicked, so the event fires once for each tap on Done.
     */
    override fun triggerForstaEvent() {
        forstaUseCase.execute(TriggerEvent.RedeemDollars)
    }

    interface Display {
        fun showRedeemedDollarAmount(dollars: Long)
    }

    interface Router {
        fun navigateBackToHome(showReview: Boolean)
    }

    companion object {
        private const val PURCHASE_MONEY_OFF_APP_EVENT_NAME = "Purchase Money off App"
    }

}
