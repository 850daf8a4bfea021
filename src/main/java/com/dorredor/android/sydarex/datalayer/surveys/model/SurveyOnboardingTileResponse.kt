/*
 * Wraps one tile, which Gson reads from the JSON key OnboardingTile.
 */
package com.dorredor.android.sydarex.datalayer.surveys.model

import com.google.gson.annotations.SerializedName

data class SurveyOnboardingTileResponse(
    @SerializedName("OnboardingTile")
    val onboardingTileTile: SurveyOnboardingTile?
)
