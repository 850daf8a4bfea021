/*
 * Holds a header title and a description, each of which may be null.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

data class SettingsPreferenceCentsResponse(
    val settingsPreferenceCentsHeaderTitle: String?,
    val settingsPreferenceCentsDescription: String?
)
