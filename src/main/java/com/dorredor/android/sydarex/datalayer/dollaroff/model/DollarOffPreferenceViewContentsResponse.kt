/*
 * Top-level response with one preference section and three toggle popups (error, on, off) under
 * capitalized JSON keys. Each defaults to an empty instance, but an explicit JSON null leaves it
 * null.
 */
package com.dorredor.android.sydarex.datalayer.dollaroff.model

import com.google.gson.annotations.SerializedName

data class DollarOffPreferenceViewContentsResponse(
    @SerializedName("DollarOffPreference")
    val dollarOffPreference: DollarOffPreference? = DollarOffPreference(),
    @SerializedName("DollarOffToggleSwitchError")
    val dollarOffToggleSwitchError: DollarOffToggleSwitch? = DollarOffToggleSwitch(),
    @SerializedName("DollarOffToggleSwitchOn")
    val dollarOffToggleSwitchOn: DollarOffToggleSwitch? = DollarOffToggleSwitch(),
    @SerializedName("DollarOffToggleSwitchOff")
    val dollarOffToggleSwitchOff: DollarOffToggleSwitch? = DollarOffToggleSwitch()
)
