/*
 * Gson-mapped payload returned when a game session starts, holding play-window counters, session
 * tuning numbers and the session id. Every field is nullable, so a key absent from the JSON leaves
 * that property null rather than failing.
 */
package com.dorredor.android.sydarex.datalayer.game.model

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key matches its property name, so renaming a property leaves the JSON key
 * unchanged.
 */
data class StartGameSessionResponse(
    @SerializedName("currentWindow") val currentWindow: PlayWindowResponse?,
    @SerializedName("playsLeftInWindow") val playsLeftInWindow: Int?,
    @SerializedName("playsInCurrentWindow") val playsInCurrentWindow: Int?,
    @SerializedName("playsSinceCampaignStarted") val playsSinceCampaignStarted: Int?,
    @SerializedName("timeout") val timeout: Int?,
    @SerializedName("obstaclesPerSession") val obstaclesPerSession: Int?,
    @SerializedName("sessionDuration") val sessionDuration: Int?,
    @SerializedName("hazardDropPercentage") val hazardDropPercentage: Int?,
    @SerializedName("hazardDropTime") val hazardDropTime: Int?,
    @SerializedName("offerDropTime") val offerDropTime: Int?,
    @SerializedName("offerAllocation") val offerAllocation: List<String>?,
    @SerializedName("sessionId") val sessionId: String?
)
