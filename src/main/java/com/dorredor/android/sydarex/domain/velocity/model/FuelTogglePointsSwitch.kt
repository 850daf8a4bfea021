/*
 * Holds a header title, a description and a primary button title, all non-null strings.
 */
package com.dorredor.android.sydarex.domain.velocity.model

data class FuelTogglePointsSwitch(
    val fuelTogglePointsSwitchHeaderTitle: String,
    val fuelTogglePointsSwitchDescription: String,
    val primaryButtonTitle: String,
)
