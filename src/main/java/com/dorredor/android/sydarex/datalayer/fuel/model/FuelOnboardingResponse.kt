/*
 * Gson model of onboarding data; only value_proposition is renamed, and the other keys match
 * property names.
 */
package com.dorredor.android.sydarex.datalayer.fuel.model

import com.google.gson.annotations.SerializedName

data class FuelOnboardingResponse(
    val summary: SummaryResponse?,
    val onboarding: OnboardingResponse?,
    @SerializedName("value_proposition")
    val valueProposition: ValuePropositionResponse?
)
