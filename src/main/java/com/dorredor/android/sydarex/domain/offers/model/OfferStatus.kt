/*
 * Statuses an offer detail can carry. The extension properties test only AVAILABLE, ACTIVATED,
 * EXPIRED and DISABLED.
 */
package com.dorredor.android.sydarex.domain.offers.model

enum class OfferStatus {
    AVAILABLE,
    ACTIVATED,
    EXPIRED,
    DISABLED,
    VIEWED,
    COMPLETED
}
