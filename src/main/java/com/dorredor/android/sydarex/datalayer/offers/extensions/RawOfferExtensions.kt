/*
 * Computes the days left on an offer relative to today in the system time zone.
 */
package com.dorredor.android.sydarex.datalayer.offers.extensions

import android.os.Build
import androidx.annotation.RequiresApi
import com.dorredor.android.sydarex.datalayer.offers.model.RawOffer
import com.dorredor.android.sydarex.domain.common.toInstant
import com.dorredor.android.sydarex.domain.offers.model.OfferType
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit

@RequiresApi(Build.VERSION_CODES.O)
fun RawOffer.mapRemainingDays(offerType: OfferType) : Int {
    // Future boosters count to their start date, others to their end date; a null date throws.
    val endDate = if (offerType == OfferType.FUTUREBOOSTER) startDate!! else this.endDate!!
    val endDateAtZone = Instant.now().atZone(ZoneId.systemDefault()).toLocalDate()
    val startDateAtZone = (endDate).toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
    // Today the 10th and a date of the 13th gives 3; past dates give negatives.
    return ChronoUnit.DAYS.between(endDateAtZone, startDateAtZone).toInt()
}
