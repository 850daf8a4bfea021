/*
 * Offer screen sections whose literal fills the offerSection analytics dimension.
 */
package com.dorredor.android.sydarex.domain.analytics.model

enum class OfferSection(val literal: String) {
    HOME_ACTIVATED("Offers home"),
    OFFERS("Offers"),
    VIEW_ALL_OFFERS("Offers view all"),
    HIDDEN_OFFERS("Offers hidden all")
}
