/*
 * Pairs an onboarding title with its ordered list of entries.
 */
package com.dorredor.android.sydarex.domain.fuel.model

data class Onboarding(
    val title: String,
    val content: List<OnboardingContent>
)
