/*
 * Groups seven content values into one immutable record with no logic.
 */
package com.dorredor.android.sydarex.domain.velocity.model

/**
 * Equality and copy cover all seven properties; no value is checked or defaulted.
 */
data class VelocityFuelTrackerViewContents(
    val offerCentsCategory: OfferCentsCategory,
    val offerWhenCentsPreferenceLearnMore: OfferWhenCentsPreferenceLearnMore,
    val fuelTogglePointsSwitch: FuelTogglePointsSwitch,
    val offerPointsPreference: OfferPointsPreference,
    val fuelPreference: FuelPreference,
    val settingsPreferenceCents: SettingsPreferenceCents,
    val settingsPreferencePoints: SettingsPreferencePoints
)
