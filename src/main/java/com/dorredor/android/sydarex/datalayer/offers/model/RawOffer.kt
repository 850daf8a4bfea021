/*
 * One offer entry from the offer list response, with every field nullable because Gson leaves
 * absent keys null. Dates and status are kept as raw strings, and the offer details are nested in
 * their own response type.
 */
package com.dorredor.android.sydarex.datalayer.offers.model

import com.google.gson.annotations.SerializedName

class RawOffer(
    @SerializedName("OfferId")
    var offerId: String?,

    @SerializedName("PropositionId")
    val propositionId: String?,

    @SerializedName("StartDate")
    val startDate: String?,

    @SerializedName("EndDate")
    val endDate: String?,

    @SerializedName("Status")
    val status: String?,

    @SerializedName("Hidden")
    val hidden: Boolean?,

    @SerializedName("Offer")
    val offer: OfferDetailsResponse?
)
