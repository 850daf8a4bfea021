/*
 * Gson model of the app configuration payload with every field nullable; the serialized names map
 * the Android-specific keys, while messages, links and colours use their property names.
 */
package com.dorredor.android.sydarex.datalayer.startup.model

import com.google.gson.annotations.SerializedName

data class AppConfigurationResponse(
    @SerializedName("minimum_android_version")
    val minimumVersion: String?,
    @SerializedName("recommended_android_version")
    val recommendedVersion: String?,
    @SerializedName("force_update_android_message")
    val forceAndroidMessage: UpdateMessage?,
    @SerializedName("recommended_update_android_message")
    val recommendedAndroidMessage: UpdateMessage?,
    val messages: List<MessageResponse>?,
    val links: Links?,
    @SerializedName("features_android")
    val features: FeaturesResponse?,
    val colours: Colours?,
    @SerializedName("forsta_program_key")
    val forstaProgramKey: String?
)
