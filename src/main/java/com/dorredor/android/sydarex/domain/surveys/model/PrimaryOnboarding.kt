/*
 * Holds a title and description pair, with no image, unlike OnboardingContent.
 */
package com.dorredor.android.sydarex.domain.surveys.model

data class PrimaryOnboarding(
    val title: String,
    val description: String
)
