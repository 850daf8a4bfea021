/*
 * Pairs a nullable category header and description with a nested cents preference.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

import com.google.gson.annotations.SerializedName

data class OfferCentsCategoryResponse(
    val categoryHeaderTitle: String?,
    val categoryHeaderDescription: String?,
    @SerializedName("OfferCentsPreference")
    val offerCentsPreference: OfferCentsPreferenceResponse?
)
