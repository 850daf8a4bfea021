/*
 * Result for an immediate, non-delayed activation, carrying only the activated offer.
 */
package com.dorredor.android.sydarex.domain.offers.usecase

import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails

data class ActivationSuccess(
    val offerDetails: OfferDetails
) : ActivationResult()
