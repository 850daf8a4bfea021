/*
 * Response to an offer activation, whose nested flag may be absent and tells whether the
 * activation request was delayed.
 */
package com.dorredor.android.sydarex.datalayer.offers.model

import com.google.gson.annotations.SerializedName

data class ActivateOfferResponse(
    @SerializedName("Activation")
    val activation: Activation
) {
    data class Activation(
        @SerializedName("ActivationRequestDelayed")
        val activationDelayed: Boolean?
    )
}
