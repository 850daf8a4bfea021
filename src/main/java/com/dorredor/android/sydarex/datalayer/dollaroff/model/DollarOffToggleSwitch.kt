/*
 * Popup text for one toggle state: title, description and button label, each nullable.
 */
package com.dorredor.android.sydarex.datalayer.dollaroff.model

import com.google.gson.annotations.SerializedName

data class DollarOffToggleSwitch(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("button")
    val button: String? = null
)
