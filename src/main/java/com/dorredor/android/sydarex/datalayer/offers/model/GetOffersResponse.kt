/*
 * Wraps the customer's offer list, which is null if the JSON omits it.
 */
package com.dorredor.android.sydarex.datalayer.offers.model

import com.google.gson.annotations.SerializedName

data class GetOffersResponse(
    @SerializedName("CustomerOffers")
    val customerOffers: List<RawOffer>?
)
