/*
 * Holds one onboarding page made of a title, description text and an image URL.
 */
package com.dorredor.android.sydarex.domain.surveys.model

import java.net.URL

data class OnboardingContent(
    val title: String,
    val description: String,
    val image: URL
)
