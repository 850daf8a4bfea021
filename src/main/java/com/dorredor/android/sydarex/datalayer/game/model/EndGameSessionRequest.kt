/*
 * Request body for ending a game session, written by Gson under the listed JSON keys.
 */
package com.dorredor.android.sydarex.datalayer.game.model

import com.google.gson.annotations.SerializedName

data class EndGameSessionRequest(
    @SerializedName("claimOfferId") val claimOfferId: String?,
    @SerializedName("obstaclesHit") val obstaclesHit: Int,
    @SerializedName("offerIdsCaught") val offerIdsCaught: List<String>,
)
