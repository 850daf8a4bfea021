/*
 * Raw play window bounds as strings, parsed into timestamps by the game mapper.
 */
package com.dorredor.android.sydarex.datalayer.game.model

import com.google.gson.annotations.SerializedName

data class PlayWindowResponse(
    @SerializedName("startAt") val startAt: String?,
    @SerializedName("endAt") val endAt: String?,
)
