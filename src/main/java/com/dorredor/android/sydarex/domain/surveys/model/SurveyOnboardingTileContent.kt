/*
 * Holds the title, body, body action and button texts of an onboarding tile, each defaulting to an
 * empty string.
 */
package com.dorredor.android.sydarex.domain.surveys.model

data class SurveyOnboardingTileContent(
    val title: String = "",
    val body: String = "",
    val bodyAction: String = "",
    val button: String = ""
)
