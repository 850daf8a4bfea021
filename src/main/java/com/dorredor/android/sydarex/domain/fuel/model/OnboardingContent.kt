/*
 * Describes one onboarding entry: title, description and image URL.
 */
package com.dorredor.android.sydarex.domain.fuel.model

import java.net.URL

data class OnboardingContent(
    val title: String,
    val description: String,
    val image: URL
)
