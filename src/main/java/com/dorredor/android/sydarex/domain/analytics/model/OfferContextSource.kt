/*
 * Where an offer-details view was opened from, reported through literal.
 */
package com.dorredor.android.sydarex.domain.analytics.model

enum class OfferContextSource(val literal: String) {
    DEEP_LINK("DeepLink"),
    OFFER_TILE("Offer Tile")
}
