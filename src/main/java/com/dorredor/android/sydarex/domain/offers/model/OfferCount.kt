/*
 * Holds three separate offer counts (available, activated and maybe-later) and has no total field.
 */
package com.dorredor.android.sydarex.domain.offers.model

data class OfferCount(
    val availableOffers: Int,
    val activatedOffers: Int,
    val maybeLaterOffers: Int
)
