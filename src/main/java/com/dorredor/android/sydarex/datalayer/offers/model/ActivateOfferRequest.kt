/*
 * Request body pairing an offer id with its optional proposition id; offerId is serialized under
 * its Kotlin field name.
 */
package com.dorredor.android.sydarex.datalayer.offers.model

import com.google.gson.annotations.SerializedName

class ActivateOfferRequest(
    @SerializedName("PropositionId")
    val propositionId: String?,

    val offerId: String
)
