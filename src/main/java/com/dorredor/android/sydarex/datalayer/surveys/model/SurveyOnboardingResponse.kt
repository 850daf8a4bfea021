/*
 * Combines an optional call to action, onboarding content list and terms text.
 */
package com.dorredor.android.sydarex.datalayer.surveys.model

data class SurveyOnboardingResponse(
    val callToAction: CallToAction?,
    val onboarding: List<OnboardingContentResponse>?,
    val terms: String?
)
