/*
 * Result for an activation the response marks as delayed, carrying the offer and the alert text to
 * show.
 */
package com.dorredor.android.sydarex.domain.offers.usecase

import com.dorredor.android.sydarex.data.network.model.offers.custom.OfferDetails
import com.dorredor.android.sydarex.domain.offers.model.ActivationDelayedAlert

data class ActivationDelayed(
    val offerDetails: OfferDetails,
    val notificationDelayedAlert: ActivationDelayedAlert
) : ActivationResult()
