/*
 * Holds a fuel offer's progress toward its litre and dollar targets, its milestone outcome, its
 * bonus points and its end month.
 */
package com.dorredor.android.sydarex.domain.fuel.model

import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import java.io.Serializable
import java.math.BigDecimal
import java.net.URL
import java.util.Calendar

/**
 * Litres are Double but dollars are BigDecimal, and isMileStoneReached is stored rather than
 * derived from the targets. Serializing throws if any field, such as offerDetails, is not
 * serializable at runtime.
 */
data class FuelOffer(
        val partnerImage: URL,
        val valuePropositionImage: URL,
        val currentLitres: Double,
        val targetLitres: Double,
        val currentDollarsSpent: BigDecimal,
        val targetDollars: BigDecimal,
        val milestoneCompleteTitle: String,
        val milestoneCompleteDescription: String,
        val bonusPointsCollected: Int,
        val isMileStoneReached: Boolean,
        val offerEndMonthYear: Calendar,
        val offerDetails: OfferDetails
) : Serializable
