/*
 * Holds an onboarding tile's title, description and remote image URL as a Tile with the given
 * viewType.
 */
package com.dorredor.android.sydarex.presentation.fuel.model

import com.dorredor.android.sydarex.presentation.offers.model.Tile
import java.net.URL

class FuelOnboardingTile(
    val title: String,
    val description: String,
    val image: URL,
    viewType: Int
) : Tile(viewType)
