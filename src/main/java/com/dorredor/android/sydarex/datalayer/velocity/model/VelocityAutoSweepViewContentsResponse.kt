/*
 * Groups three tile contents into one response for Gson to fill from JSON.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys OnboardingTile, MainTile and AutoTransferTile map onto differently named
 * properties through SerializedName.
 */
data class VelocityAutoSweepViewContentsResponse(
    @SerializedName("OnboardingTile") val velocityOnboardingContent: VelocityOnboardingContentResponse,
    @SerializedName("MainTile") val velocityHomeViewContent: VelocityHomeViewContentResponse,
    @SerializedName("AutoTransferTile") val velocityAutoTransferViewContent: VelocityAutoTransferViewContentResponse
)
