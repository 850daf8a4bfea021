/*
 * Immutable display state for one fuel docket card, a Tile keyed by viewType, carrying text,
 * optional image URLs, loading flags and click callbacks.
 */
package com.dorredor.android.sydarex.presentation.fuel.model

import com.dorredor.android.sydarex.presentation.offers.model.Tile

data class FuelDocketTile(
    override val viewType: Int,
    val title: String,
    val description: String,
    val timeLeft: String,
    val partnerLogoUrl: String?,
    val heroBannerUrl: String?,
    val fuelOfferRoundelUrl: String?,
    val isProductOffer: Boolean,
    val productOfferRoundelUrl: String?,
    val orImageUrl: String?,
    val appSecondaryText: String,
    val onPrimaryActionClicked: ((Tile) -> Unit)?,
    val isPrimaryLoading: Boolean,
    val onSecondaryActionClicked: ((Tile) -> Unit)?,
    val isSecondaryActionVisible: Boolean,
    val isSecondaryLoading: Boolean? = null,
    val onCardClicked: () -> Unit,
    val isHidden: Boolean,
    val isActivated: Boolean,
) : Tile(viewType) {
    /**
     * Computed on each read from isHidden and, not being a constructor property, left out of the
     * generated equals, hashCode and copy.
     */
    val isAvailable: Boolean get() = isHidden.not()
}
