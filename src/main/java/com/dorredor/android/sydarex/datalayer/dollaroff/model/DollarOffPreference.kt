/*
 * Holds the preference section's title, description and terms text parsed by Gson, and each one
 * stays null when its key is absent.
 */
package com.dorredor.android.sydarex.datalayer.dollaroff.model

import com.google.gson.annotations.SerializedName

data class DollarOffPreference (
    @SerializedName("dollarOffPreferenceTitle")
    val dollarOffPreferenceTitle: String? = null,
    @SerializedName("dollarOffPreferenceDescription")
    val dollarOffPreferenceDescription: String? = null,
    @SerializedName("dollarOffPreferenceTerms")
    val dollarOffPreferenceTerms: String? = null
)
