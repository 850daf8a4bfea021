/*
 * Request body that sets an offer's hidden state, with the flag passed as a string.
 */
package com.dorredor.android.sydarex.datalayer.offers.model

data class HideOfferRequest(
    var offerId: String,
    var hide: String
)
