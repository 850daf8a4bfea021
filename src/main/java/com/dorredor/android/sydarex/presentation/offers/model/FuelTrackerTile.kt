/*
 * Holds one card's image URLs, texts, action labels, click callbacks and per-action loading flags
 * as a Tile, forwarding viewType to Tile's constructor.
 */
package com.dorredor.android.sydarex.presentation.offers.model

/**
 * The secondary label, callback and loading flag may be null, and data-class equality also
 * compares the callback properties.
 */
data class FuelTrackerTile(
    override val viewType: Int,
    val heroBannerUrl: String?,
    val partnerLogoUrl: String?,
    val bonusPointsImageUrl: String?,
    val title: String,
    val description: String,
    val timeLeft: String,
    val primaryActionLabel: String = "",
    val secondaryActionLabel: String? = null,
    val onCardClicked: () -> Unit,
    val onPrimaryActionClicked: (Tile) -> Unit,
    val isPrimaryLoading: Boolean,
    val onSecondaryActionClicked: ((Tile) -> Unit)?,
    val isSecondaryLoading: Boolean? = null,
) : Tile(viewType)
