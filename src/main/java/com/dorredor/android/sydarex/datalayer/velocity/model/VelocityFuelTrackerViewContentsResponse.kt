/*
 * Gson-mapped texts and settings for the fuel tracker screen, with each of the seven sections read
 * from its capitalised JSON key named in @SerializedName.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

import com.google.gson.annotations.SerializedName

/**
 * Every section is nullable because Gson leaves a property null when its key is absent, so callers
 * must null-check each section on its own.
 */
data class VelocityFuelTrackerViewContentsResponse(
    @SerializedName("OfferPointsPreference")
    val offerPointsPreference: OfferPointsPreferenceResponse?,
    @SerializedName("SettingsPreferenceCents")
    val settingsPreferenceCents: SettingsPreferenceCentsResponse?,
    @SerializedName("SettingsPreferencePoints")
    val settingsPreferencePoints: SettingsPreferencePointsResponse?,
    @SerializedName("OfferCentsCategory")
    val offerCentsCategory: OfferCentsCategoryResponse?,
    @SerializedName("FuelPreference")
    val fuelPreference: FuelPreferenceResponse?,
    @SerializedName("OfferWhenCentsPreferenceLearnMore")
    val offerWhenCentsPreferenceLearnMore: OfferWhenCentsPreferenceLearnMoreResponse?,
    @SerializedName("FuelTogglePointsSwitch")
    val fuelTogglePointsSwitch: FuelTogglePointsSwitchResponse?
)
