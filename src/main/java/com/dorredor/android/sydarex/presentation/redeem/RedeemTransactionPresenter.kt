/*
 * Runs the screen where a user picks how many dollars to redeem from a card's points, converting
 * dollars to points at a fixed ratio. Card data arrives through an ObservableSubscriber that is
 * subscribed in onPostCreate, resubscribed on resume, disposed on pause and cleared on destroy.
 * Each update that carries a card resets the selection and picks which section the display shows.
 * The increase, decrease and maximum handlers change selectedDollars, send the new totals to the
 * display and switch the stepper buttons on or off. inject must run before any callback, and
 * confirming either goes back, shows an error or opens PIN setup.
 */
package com.dorredor.android.sydarex.presentation.redeem

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.REDEEM_POINTS_AMOUNT_DECREASED_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REDEEM_POINTS_AMOUNT_INCREASED_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REDEEM_POINTS_BELOW_MINIMUM_INVALIDATION_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REDEEM_POINTS_MAXIMUM_SELECTED_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REDEEM_POINTS_SELECT_AMOUNT_STATE
import com.dorredor.android.sydarex.domain.card.CardRepository
import com.dorredor.android.sydarex.domain.card.model.Card
import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.common.toFormattedNumber
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class RedeemTransactionPresenter @Inject constructor(
        private val cardRepository: CardRepository,
        private val analyticsRepository: AnalyticsRepository
) : Presenter {

    /**
     * The constants are linked by the ratio: the 10-dollar minimum and step cost 10 × 200 = 2000
     * points, which equals MINIMUM_POINTS.
     */
    private companion object {
        @Deprecated("This should be calculated dynamically")
        private const val MINIMUM_POINTS = 2000L
        @Deprecated("This should be calculated dynamically")
        private const val ZERO_POINTS = 0L
        @Deprecated("This should be calculated dynamically")
        private const val MINIMUM_DOLLARS = 10L
        @Deprecated("This should be calculated dynamically")
        private const val ZERO_DOLLARS = 0L
        @Deprecated("This should be calculated dynamically")
        private const val DOLLARS_INCREMENT = 10L
        @Deprecated("This should come from API")
        private const val POINTS_DOLLARS_CONVERSION_RATIO = 200
        @Deprecated("This should be calculated dynamically")
        private const val ZERO_DOLLAR_DISPLAY = "0"
    }

    interface Router {
        fun navigateToEftposPinSetup(dollars: Long, points: Long)
        fun navigateToRedeemOnboarding()
        fun navigateBack()
    }

    interface Display {
        fun disableDollarDecrease()
        fun enableDollarDecrease()
        fun disableDollarIncrease()
        fun enableDollarIncrease()
        fun showBelowMinimumError(message: Int)
        fun showPoints(points: String)
        fun updateDollarsPoints(selectedDollars: String, selectedPoints: String, pointsRemaining: String)
        fun showRedeemSection(dollars: String, points: String, pointsRemaining: String)
        fun showUnableToRedeem(dollars: String, points: String, pointsUntilEligible: String)
    }

    /**
     * Both are set only by inject, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var router: Router
    private lateinit var display: Display

    private var totalPointsAvailable = ZERO_POINTS
    /**
     * This is the single source of selection state, and every points figure is derived from it
     * rather than stored.
     */
    private var selectedDollars = ZERO_POINTS
    /**
     * This is used only when exactly one minimum redemption is affordable, to alternate the
     * maximum button between two outcomes.
     */
    private var isMaxSelectedForMinimumDollarsAvailable = false

    /**
     * For example, with 4500 points and 10 dollars selected, the selection is 2000 points and 2500
     * remain.
     */
    private val pointsRemaining
        get() = totalPointsAvailable - selectedPoints
    private val selectedPoints
        get() = (selectedDollars) * POINTS_DOLLARS_CONVERSION_RATIO

    /**
     * This is true once the remaining points cannot pay for another step: at 4500 points, 20
     * dollars uses 4000 and leaves 500, which is below 2000.
     */
    private fun isMaximumPointsSelected() = pointsRemaining < MINIMUM_POINTS

    // Largest whole multiple of the minimum redemption that the available points allow
    private val maxDollarsAvailable
        get() = (totalPointsAvailable / MINIMUM_POINTS) * MINIMUM_DOLLARS

    /**
     * card updates are delivered to onCardUpdated through a function reference.
     */
    private val cardSubscriber = ObservableSubscriber(::onCardUpdated)

    override fun onPostCreate() {
        analyticsRepository.trackState(REDEEM_POINTS_SELECT_AMOUNT_STATE)
        cardSubscriber.apply {
            subscribe(cardRepository.cardDetails)
        }
    }

    override fun onResume() {
        cardSubscriber.resubscribe()
    }

    override fun onPause() {
        cardSubscriber.dispose()
    }

    override fun onDestroy() {
        cardSubscriber.clear()
    }

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun onCancelClicked() {
        router.navigateBack()
    }

    fun onInformationClicked() {
        router.navigateToRedeemOnboarding()
    }

    fun onDollarAmountChanged(dollarAmount: String) {
        // The decrease button depends on the exact text shown, so any other text, such as "00",
        // keeps it enabled.
        if (dollarAmount == ZERO_DOLLAR_DISPLAY) {
            display.disableDollarDecrease()
        } else {
            display.enableDollarDecrease()
        }
    }

    fun onIncreaseDollarsClicked() {
        // Dollars only increase when the remaining points can pay for a full 10-dollar step.
        if (pointsRemaining >= MINIMUM_POINTS) {
            analyticsRepository.trackAction(REDEEM_POINTS_AMOUNT_INCREASED_ACTION)
            selectedDollars += DOLLARS_INCREMENT
            updateDollarPoints()
            if (isMaximumPointsSelected()) {
                display.disableDollarIncrease()
            }
        }
    }

    fun onDecreaseDollarsClicked() {
        // This guard stops selectedDollars from going below zero.
        if (selectedDollars >= DOLLARS_INCREMENT) {
            analyticsRepository.trackAction(REDEEM_POINTS_AMOUNT_DECREASED_ACTION)
            // The check comes before the decrement because, while still at the maximum, the freed
            // step makes increasing possible again.
            if (isMaximumPointsSelected()) {
                display.enableDollarIncrease()
            }
            selectedDollars -= DOLLARS_INCREMENT
            updateDollarPoints()
        }
    }

    fun onSelectMaximumDollarsClicked() {
        // Below the minimum nothing can be selected, so the tap is ignored.
        if (totalPointsAvailable < MINIMUM_POINTS) return

        // When the maximum equals the minimum, toggle between the two selections
        if (maxDollarsAvailable == MINIMUM_DOLLARS) {
            handleMaximumChange(isMaxSelectedForMinimumDollarsAvailable)
            isMaxSelectedForMinimumDollarsAvailable = !isMaxSelectedForMinimumDollarsAvailable
        } else {
            // If the maximum is already selected, this drops back to the minimum; otherwise it
            // jumps up. With 7000 points the maximum is 7000 / 2000 = 3, so 3 × 10 = 30 dollars,
            // using 6000 points and leaving 1000.
            handleMaximumChange(isMaximumPointsSelected())
        }
    }

    /**
     * A true argument resets the selection to the minimum and re-enables increase, while false
     * jumps to the maximum, records analytics and disables increase.
     */
    private fun handleMaximumChange(isMaximumSelected: Boolean) {
        if (isMaximumSelected) {
            selectedDollars = MINIMUM_DOLLARS
            display.enableDollarIncrease()
            updateDollarPoints()
        } else {
            analyticsRepository.trackAction(REDEEM_POINTS_MAXIMUM_SELECTED_ACTION)
            selectedDollars = maxDollarsAvailable
            display.disableDollarIncrease()
            updateDollarPoints()
        }
    }

    fun onConfirmClicked() {
        when {
            totalPointsAvailable < MINIMUM_POINTS -> router.navigateBack()
            // A zero selection can only be reached by decreasing, so confirming it shows the
            // minimum-amount error instead of navigating.
            totalPointsAvailable >= MINIMUM_POINTS && selectedDollars == ZERO_DOLLARS -> {
                analyticsRepository.trackAction(REDEEM_POINTS_BELOW_MINIMUM_INVALIDATION_ACTION)
                display.showBelowMinimumError(R.string.error_redeem_min_reqd)
            }
            else -> router.navigateToEftposPinSetup(selectedDollars, selectedPoints)
        }
    }

    private fun updateDollarPoints() {
        display.updateDollarsPoints(selectedDollars.toString(),
                selectedPoints.toFormattedNumber(),
                pointsRemaining.toFormattedNumber())
    }

    private fun onCardUpdated(card: Resource<Card>) {
        // Resources without a value are ignored, which leaves the current selection and display
        // unchanged.
        card.value?.let {
            totalPointsAvailable = it.points
            display.showPoints(totalPointsAvailable.toFormattedNumber())

            when {
                totalPointsAvailable < MINIMUM_POINTS -> {
                    selectedDollars = ZERO_DOLLARS
                    // For example, with 1500 points the display reports 0 dollars, 0 points and
                    // 500 points until eligible.
                    display.showUnableToRedeem(selectedDollars.toString(),
                            selectedPoints.toFormattedNumber(),
                            (MINIMUM_POINTS - totalPointsAvailable).toFormattedNumber())
                }
                totalPointsAvailable >= MINIMUM_POINTS -> {
                    // Every card update overwrites any selection the user made with the minimum
                    // amount.
                    selectedDollars = MINIMUM_DOLLARS
                    display.showRedeemSection(selectedDollars.toString(),
                            selectedPoints.toFormattedNumber(),
                            pointsRemaining.toFormattedNumber())
                }
            }
        }
    }

}
