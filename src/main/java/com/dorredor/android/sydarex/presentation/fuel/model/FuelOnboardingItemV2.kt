/*
 * Holds an onboarding slide's title, description and drawable resource id as a Tile with the given
 * viewType.
 */
package com.dorredor.android.sydarex.presentation.fuel.model

import androidx.annotation.DrawableRes
import com.dorredor.android.sydarex.presentation.offers.model.Tile

class FuelOnboardingItemV2(
    val title: String,
    val description: String,
    @DrawableRes val image: Int,
    viewType: Int
) : Tile(viewType)
