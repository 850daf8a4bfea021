/*
 * Gson model joining progress, benefit and offer parts, read from PascalCase JSON keys.
 */
package com.dorredor.android.sydarex.datalayer.fuel.model

import com.dorredor.android.sydarex.datalayer.offers.model.RawOffer
import com.google.gson.annotations.SerializedName

/**
 * Any part missing from the JSON stays null, so callers must check each one.
 */
data class FuelOfferResponse(
    @SerializedName("Progress")
    val progress: ProgressResponse?,
    @SerializedName("Benefit")
    val benefit: BenefitResponse?,
    @SerializedName("Offer")
    val offer: RawOffer?
)
