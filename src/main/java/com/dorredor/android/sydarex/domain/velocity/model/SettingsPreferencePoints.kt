/*
 * Holds a header title and description for the points preference as immutable strings.
 */
package com.dorredor.android.sydarex.domain.velocity.model

data class SettingsPreferencePoints(
    val settingsPreferencePointsHeaderTitle: String,
    val settingsPreferencePointsDescription: String,
)
