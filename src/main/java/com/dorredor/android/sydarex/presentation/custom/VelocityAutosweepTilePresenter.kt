/*
 * Drives a Velocity auto-transfer tile: once inject supplies a Display and Router,
 * onViewContentSet compares the card's points with the repository's redemption cost and pushes
 * either a progress state or a switched-on state to the display. Tapping the transfer button
 * records analytics, then hands the required-authorization single to a subscriber that either
 * routes to partner preferences through the Router or shows an authorization error. Step-up
 * results come back through onStepUpSuccess and onStepUpFailure. inject must run before any other
 * method, since display and router are lateinit and throw if read before they are set.
 */
package com.dorredor.android.sydarex.presentation.custom

import androidx.annotation.StringRes
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.domain.access.model.AuthorizationMethod
import com.dorredor.android.sydarex.domain.access.usecase.GetRequiredAuthorizationUseCase
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.VELOCITY_AUTO_TRANSFER_ON_NOTIFICATION_SHOW_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.VELOCITY_AUTO_TRANSFER_UPDATE_SETTING_BUTTON_ACTION
import com.dorredor.android.sydarex.domain.card.CardRepository
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.domain.velocity.model.VelocityAutoSweepViewContents
import com.dorredor.android.sydarex.presentation.authentication.model.SecureScreen
import com.dorredor.android.sydarex.presentation.common.Presenter
import javax.inject.Inject

class VelocityAutosweepTilePresenter @Inject constructor(
    private val cardRepository: CardRepository,
    private val velocityRepository: VelocityRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val getRequiredAuthorizationUseCase: GetRequiredAuthorizationUseCase
) : Presenter {
    /**
     * Navigation callbacks supplied by the host: navigateToSecureScreen is used for the transfer
     * flow and navigateToDestination after a successful step-up.
     */
    interface Router {
        fun navigateToDestination(destination: SecureScreen)
        fun navigateToSecureScreen(destination: SecureScreen, requiredAuthorization: AuthorizationMethod)
        fun navigateToCatalogue(url: String?)
    }

    interface Display {
        fun setViewContent(contentView: VelocityAutoSweepViewContents)
        fun showViewContentLoadingIndicator()
        fun showViewContentError()
        fun showAutoTransferTitleText(contentText: String, points: Long)
        fun showAutoTransferTitleBody(contentText: String, pointCost: Long, pointValue: Long)
        fun showConvertablePointsText(contentText:String, points: Long, cost: Long)
        fun showConvertingPointsText(contentText: String, points: Long)
        fun showAutoTransferSWitchedOnText(text: String)
        fun showAutoTransferSWitchedOnBody(contentText: String, cost: Long, velocityPointsValue: Long)
        fun setPointSeekBarValues( points: Long, cost: Long)
        fun setPointSeekBarFull(points: Long)
        fun setAutoTansferButtonText(text: String)
        fun showLoading()
        fun hide()
        fun show()
        fun isShowing(): Boolean
        fun hideLoading()
        fun showErrorMessage(@StringRes title: Int, @StringRes message: Int)
        fun hideAutoSweepTransferButton()
        fun showAutoSweepTransferButton()

    }

    private lateinit var display: Display
    private lateinit var router: Router
    /**
     * Records that the switched-on analytics event was already sent, so it fires once each time
     * points move from below the redemption cost to at or above it; it is reset when points fall
     * back below.
     */
    private var isSendAutoTransferOnAnalytics: Boolean = false
    /**
     * Built once and reused on every button tap: one callback opens partner preferences with the
     * returned authorization method, the other shows the authorization error dialog.
     */
    private val getAuthorizationMethodSubscriber = SingleSubscriber(::navigateToPartnerPreferences) {
        display.showErrorMessage(R.string.authorization_error_title, R.string.authorization_error_message)
    }

    private fun navigateToPartnerPreferences(authorizationMethod: AuthorizationMethod) {
        router.navigateToSecureScreen(SecureScreen.PARTNER_PREFERENCES, authorizationMethod)
    }

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun onAutoTransferClick() {
        // The tap is tracked before authorization is requested, so the event is recorded even if
        // the authorization lookup then fails.
        analyticsRepository.trackAction(VELOCITY_AUTO_TRANSFER_UPDATE_SETTING_BUTTON_ACTION)
        getAuthorizationMethodSubscriber.subscribe(getRequiredAuthorizationUseCase.getRequiredAuthorization())
    }

    fun onViewContentSet(contentView: VelocityAutoSweepViewContents) {
        // Button text is set before the null checks, so it updates even when points or redemption
        // cost are unknown, in which case the rest of the tile is left as it was.
        display.setAutoTansferButtonText(contentView.velocityHomeViewContent.autoTransferNextButton)
        val points = cardRepository.points ?: return
        val redemptionPointsCost = velocityRepository.redemptionPointsCost ?: return
        // Below the cost, for example 700 points against a cost of 1000, the tile shows progress:
        // the seek bar gets 700 of 1000 and the title shows the points still needed.
        if (points <  redemptionPointsCost) {
            isSendAutoTransferOnAnalytics = false
            display.showConvertablePointsText(contentView.velocityHomeViewContent.autoTransferNextHeader, points, redemptionPointsCost)
            display.setPointSeekBarValues(points, redemptionPointsCost)
            val pointsTillAutosweep = velocityRepository.pointsTillAutosweep
            if(pointsTillAutosweep != null) {
                // Exactly one remaining point picks the singular title wording; any other count
                // uses the plural title.
                if ( pointsTillAutosweep == 1L) {
                    display.showAutoTransferTitleText(contentView.velocityHomeViewContent.autoTransferNextTitleSingular, pointsTillAutosweep)
                } else {
                    display.showAutoTransferTitleText(contentView.velocityHomeViewContent.autoTransferNextTitle, pointsTillAutosweep)
                }
            }
            val velocityPointsValue = velocityRepository.velocityPointsValue
            if (velocityPointsValue != null) {
                display.showAutoTransferTitleBody(contentView.velocityHomeViewContent.autoTransferNextBody, redemptionPointsCost, velocityPointsValue)
            }
        } else {
            // Reached when points equal or exceed the cost; the flag stops repeated content
            // updates from sending the event again.
            if (!isSendAutoTransferOnAnalytics) {
                analyticsRepository.trackAction(VELOCITY_AUTO_TRANSFER_ON_NOTIFICATION_SHOW_ACTION)
                isSendAutoTransferOnAnalytics = true
            }
            // Points rounded down to a whole number of redemptions
            val velocityPointsRemainder = points % redemptionPointsCost
            // For 2500 points and a cost of 1000 the remainder is 500, so 2000 points are shown as
            // converting and the seek bar is filled to 2000.
            val extraPoints = points - velocityPointsRemainder
            display.showConvertingPointsText(contentView.velocityHomeViewContent.autoTransferSwitchedOnHeader, extraPoints)
            display.setPointSeekBarFull(extraPoints)
            display.showAutoTransferSWitchedOnText(contentView.velocityHomeViewContent.autoTransferSwitchedOnTitle)
            val velocityPointsValue = velocityRepository.velocityPointsValue
            // When the points value is unknown the body text is not updated, leaving whatever the
            // view showed before.
            if (velocityPointsValue != null) {
                display.showAutoTransferSWitchedOnBody(contentView.velocityHomeViewContent.autoTransferSwitchedOnBody, redemptionPointsCost, velocityPointsValue)
            }
        }
    }

    /**
     * Called by the host when step-up authentication fails; it shows the same error as a failed
     * authorization lookup.
     */
    fun onStepUpFailure() {
        display.showErrorMessage(R.string.authorization_error_title, R.string.authorization_error_message)
    }

    /**
     * The destination from a successful step-up goes straight to the Router without further
     * checks.
     */
    fun onStepUpSuccess(destination: SecureScreen) {
        router.navigateToDestination(destination)
    }
}
