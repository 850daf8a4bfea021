/*
 * Carries a card click callback and velocity fuel tracker view contents, passing its view type to
 * Tile.
 */
package com.dorredor.android.sydarex.presentation.fuel.model

import com.dorredor.android.sydarex.domain.velocity.model.VelocityFuelTrackerViewContents
import com.dorredor.android.sydarex.presentation.offers.model.Tile

class FuelCarouselOnboardingItemV2(
    val onCardClick: () -> Unit,
    val viewContent: VelocityFuelTrackerViewContents,
    viewType: Int
) : Tile(viewType)
