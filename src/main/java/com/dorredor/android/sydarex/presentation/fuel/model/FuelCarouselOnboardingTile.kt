/*
 * Holds only a card click callback, passing its view type to Tile.
 */
package com.dorredor.android.sydarex.presentation.fuel.model

import com.dorredor.android.sydarex.presentation.offers.model.Tile

class FuelCarouselOnboardingTile(
    val onCardClick: () -> Unit,
    viewType: Int
) : Tile(viewType)
