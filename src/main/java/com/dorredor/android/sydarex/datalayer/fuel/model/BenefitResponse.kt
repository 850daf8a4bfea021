/*
 * Gson model of a benefit; the JSON key "Points" fills bonusPointsCollected, and absent keys stay
 * null.
 */
package com.dorredor.android.sydarex.datalayer.fuel.model

import com.google.gson.annotations.SerializedName

data class BenefitResponse(
    @SerializedName("Title")
    val title: String?,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("Points")
    val bonusPointsCollected: Int?
)
