/*
 * Holds five whole-number point figures, each read by Gson from a JSON key that matches its
 * property name.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

import com.google.gson.annotations.SerializedName

/**
 * Every figure is a Long, so point counts beyond the Int range still fit.
 */
data class VelocityPointDetailsResponse(
    @SerializedName("sydarexPointsTransferred")
    val sydarexPointsTransferred: Long,

    @SerializedName("velocityPointsTransferred")
    val velocityPointsTransferred: Long,

    @SerializedName("redemptionPointsCost")
    val redemptionPointsCost: Long,

    @SerializedName("velocityPointsValue")
    val velocityPointsValue: Long,

    @SerializedName("pointsTillAutosweep")
    val pointsTillAutosweep: Long
)
