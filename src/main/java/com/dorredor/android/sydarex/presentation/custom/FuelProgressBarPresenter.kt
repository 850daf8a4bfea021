/*
 * Turns a FuelOffer into values for two progress bars, one for litres and one for dollars spent.
 * onFuelOfferReceived renders the litre bar, then the spend bar. Each bar gets its amount text, a
 * guideline fraction and a completion icon through the Display. inject must be called before any
 * offer arrives, or the lateinit fields throw. Non-zero progress is lifted by a fixed offset and
 * capped, so a bar never passes 1.0.
 */
package com.dorredor.android.sydarex.presentation.custom

import com.dorredor.android.sydarex.domain.extensions.toCurrencyString
import com.dorredor.android.sydarex.domain.extensions.toWholeDollarString
import com.dorredor.android.sydarex.domain.fuel.model.FuelOffer
import com.dorredor.android.sydarex.presentation.common.Presenter
import java.math.BigDecimal
import javax.inject.Inject

class FuelProgressBarPresenter @Inject constructor() : Presenter {

    interface Display {
        fun showLitreAmounts(currentLitres: String, targetLitres: String)
        fun showLitreProgressPercentage(litrePercentage: Double)
        fun showLitreComplete()
        fun hideLitreComplete()

        fun showSpendingAmounts(currentDollarsSpent: String, targetDollars: String)
        fun showSpendProgressPercentage(spendPercentage: Double)
        fun showSpendComplete()
        fun hideSpendComplete()
    }

    interface Router

    private lateinit var display: Display
    private lateinit var router: Router

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    fun onFuelOfferReceived(fuelOffer: FuelOffer) {
        showLitreValues(fuelOffer)
        showSpendValues(fuelOffer)
    }

    private fun showLitreValues(fuelOffer: FuelOffer) {
        // Zero litres gives exactly 0.0; otherwise the ratio is capped at 0.95 and 0.05 is added,
        // so 30 of 60 litres gives 0.55 and 80 of 60 gives 1.0.
        val visualPercentageWithOffset = if (fuelOffer.currentLitres == ZERO_PERCENT) {
            ZERO_PERCENT
        } else {
            VISUAL_PERCENTAGE_OFFSET +
                    (fuelOffer.currentLitres / fuelOffer.targetLitres).coerceAtMost(MAX_PERCENTAGE)
        }

        display.showLitreAmounts(
                currentLitres = fuelOffer.currentLitres.toString(),
                targetLitres = fuelOffer.targetLitres.toString()
        )
        display.showLitreProgressPercentage(visualPercentageWithOffset)

        // Uses the uncapped ratio, so the icon shows at or beyond the target, for example at 60 of
        // 60 or 80 of 60 litres.
        if (fuelOffer.currentLitres / fuelOffer.targetLitres >= ONE_HUNDRED_PERCENT) {
            display.showLitreComplete()
        } else {
            display.hideLitreComplete()
        }
    }

    private fun showSpendValues(fuelOffer: FuelOffer) {

        display.showSpendingAmounts(
                currentDollarsSpent = formatCurrentDollars(
                        fuelOffer.currentDollarsSpent, fuelOffer.targetDollars
                ),
                targetDollars = fuelOffer.targetDollars.toWholeDollarString()
        )

        // Converted to Double for the same ratio and offset rules as the litre bar, so 25 spent of
        // a 50 target gives 0.55.
        val currentDollars = fuelOffer.currentDollarsSpent.toDouble()
        val targetDollars = fuelOffer.targetDollars.toDouble()
        val visualPercentageWithOffset = if (currentDollars == ZERO_PERCENT) {
            ZERO_PERCENT
        } else {
            VISUAL_PERCENTAGE_OFFSET + (currentDollars / targetDollars).coerceAtMost(MAX_PERCENTAGE)
        }

        display.showSpendProgressPercentage(visualPercentageWithOffset)

        if ((currentDollars / targetDollars) >= ONE_HUNDRED_PERCENT) {
            display.showSpendComplete()
        } else {
            display.hideSpendComplete()
        }
    }

    private fun formatCurrentDollars(currentDollars: BigDecimal, targetDollars: BigDecimal): String {
        // Once spending reaches the target, the target is shown in its place, so the current
        // figure never reads higher than the goal.
        return if (currentDollars >= targetDollars) {
            targetDollars.toWholeDollarString()
        } else {
            currentDollars.toCurrencyString()
        }
    }

    private companion object {
        private const val ZERO_PERCENT = 0.0
        /**
         * Caps the raw ratio so that, with the 0.05 offset added, the guideline tops out at 1.0.
         */
        private const val MAX_PERCENTAGE = 0.95
        private const val ONE_HUNDRED_PERCENT = 1.0
        // Offset added to non-zero progress percentages
        private const val VISUAL_PERCENTAGE_OFFSET = 0.05
    }
}
