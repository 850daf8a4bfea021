/*
 * Pairs two offer tiles into one item using the choose-offer layout; selectedIndex is its only
 * mutable field.
 */
package com.dorredor.android.sydarex.presentation.offers.model

import com.dorredor.android.sydarex.R

data class ChooseOfferTile(
    val leftOfferTile: OfferTile,
    val rightOfferTile: OfferTile,
    override val viewType: Int = R.layout.item_choose_offer,
    val isActivated: Boolean = false,
    var selectedIndex: Int = 0
) : Tile(viewType)
