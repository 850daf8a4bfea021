/*
 * Groups an optional primary onboarding, the ordered list of pages and the terms text, which
 * defaults to empty.
 */
package com.dorredor.android.sydarex.domain.surveys.model

data class SurveyOnboarding(
    val primaryOnboarding: PrimaryOnboarding?,
    val onboardingContents: List<OnboardingContent>,
    val termsAndConditions: String = ""
)
