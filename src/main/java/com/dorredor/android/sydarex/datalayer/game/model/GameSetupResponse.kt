package com.dorredor.android.sydarex.datalayer.game.model

import com.dorredor.android.sydarex.datalayer.offers.model.RawOffer
import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable. The mapper supplies the defaults.
 */
data class GameSetupResponse(
    @SerializedName("campaignId") val campaignId: String?,
    @SerializedName("gameCampaignDay") val gameCampaignDay: Int?,
    @SerializedName("playsLeftInWindow") val playsLeftInWindow: Int?,
    @SerializedName("playWindows") val playWindowsResponseList: List<PlayWindowResponse>?,
    @SerializedName("offers") val offers: List<RawOffer>?
)
