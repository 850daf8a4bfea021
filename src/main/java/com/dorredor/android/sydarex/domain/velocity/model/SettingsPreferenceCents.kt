/*
 * Holds a header title and description for the cents preference as immutable strings.
 */
package com.dorredor.android.sydarex.domain.velocity.model

data class SettingsPreferenceCents(
    val settingsPreferenceCentsHeaderTitle: String,
    val settingsPreferenceCentsDescription: String,
)
