/*
 * A titled list of onboarding content items; both fields may be null.
 */
package com.dorredor.android.sydarex.datalayer.fuel.model

data class OnboardingResponse(
    val title: String?,
    val content: List<OnboardingContentResponse>?
)
