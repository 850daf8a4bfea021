/*
 * Progress toward targets in litres and in spend, each current value paired with its target; any
 * may be null.
 */
package com.dorredor.android.sydarex.datalayer.fuel.model

import com.google.gson.annotations.SerializedName

data class ProgressResponse(
    @SerializedName("CurrentLitres")
    val currentLitres: Double?,
    @SerializedName("TargetLitres")
    val targetLitres: Double?,
    @SerializedName("CurrentSpend")
    val currentSpend: Double?,
    @SerializedName("TargetSpend")
    val targetSpend: Double?
)
