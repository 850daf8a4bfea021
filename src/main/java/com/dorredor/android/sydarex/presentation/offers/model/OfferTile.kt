/*
 * Holds the text, image URLs, status, loading flags and callbacks of one offer card; action
 * callbacks receive a Tile, while card and animation callbacks take none.
 */
package com.dorredor.android.sydarex.presentation.offers.model

import com.dorredor.android.sydarex.domain.offers.model.OfferStatus

/**
 * Being a data class with lambda fields, its equality also compares the callback instances.
 */
data class OfferTile(
    override val viewType: Int,
    val heroBannerUrl: String?,
    val partnerLogoUrl: String?,
    val bonusPointsImageUrl: String?,
    val offerID: String,
    val title: String,
    val description: String,
    val timeLeft: String,
    val offerStatus: OfferStatus,
    val primaryActionLabel: String = "",
    val secondaryActionLabel: String? = null,
    val onCardClicked: () -> Unit,
    val onPrimaryActionClicked: (Tile) -> Unit,
    val isPrimaryLoading: Boolean,
    val onSecondaryActionClicked: ((Tile) -> Unit)?,
    val isSecondaryLoading: Boolean? = null,
    val isActivated: Boolean = false,
    val onAnimationComplete: (() -> Unit)? = null
) : Tile(viewType)
