/*
 * Carries the same two nullable fields as SettingsPreferenceCentsResponse, under the same property
 * names.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

data class SettingsPreferencePointsResponse(
    val settingsPreferenceCentsHeaderTitle: String?,
    val settingsPreferenceCentsDescription: String?
)
