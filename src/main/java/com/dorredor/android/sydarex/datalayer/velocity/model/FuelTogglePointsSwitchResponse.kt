/*
 * Holds the nullable header, description and primary button text for a points switch prompt.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

data class FuelTogglePointsSwitchResponse(
    val fuelTogglePointsSwitchHeaderTitle: String?,
    val fuelTogglePointsSwitchDescription: String?,
    val primaryButtonTitle: String?
)
