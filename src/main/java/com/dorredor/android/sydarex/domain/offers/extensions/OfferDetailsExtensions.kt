/*
 * Turns OfferDetails dates and daysRemaining counts into display strings.
 */
package com.dorredor.android.sydarex.domain.offers.extensions

import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.domain.common.toFutureBoosterDate

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Both ends go through toFutureBoosterDate and are joined by a spaced hyphen.
 */
val OfferDetails.futureBoosterActiveDate: String
    get() =
        "${startDate.toFutureBoosterDate()} - ${endDate.toFutureBoosterDate()}"

/**
 * Negative counts read as ended, 0 to 14 as a short count, and 15 or more as an absolute end date.
 */
val OfferDetails.daysRemainingString: String
    get() =
        when (daysRemaining) {
            -1 -> "Ended 1 day ago"
            0 -> "Ends today"
            1 -> "1 day left"
            in 2..14 -> "$daysRemaining days left"
            in 15..Int.MAX_VALUE -> {
                // For example, daysRemaining 20 shows the date twenty days after LocalDate.now()
                // as dd/MM/yyyy instead of a day count.
                val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
                "Ends ${LocalDate.now().plusDays(daysRemaining.toLong()).format(formatter)}"
            }
            else -> "Ended ${Math.abs(daysRemaining)} days ago"
        }

/**
 * Never switches to a calendar date: any count of 2 or more prints as Valid for N days. Negatives
 * below -1 use Math.abs, so -5 gives Ended 5 days ago.
 */
val OfferDetails.validForDaysString: String
    get() =
        when (daysRemaining) {
            -1 -> "Ended 1 day ago"
            0 -> "Ends today"
            1 -> "Valid for 1 day"
            in 2..Int.MAX_VALUE -> "Valid for $daysRemaining days"
            else -> "Ended ${Math.abs(daysRemaining)} days ago"
        }
