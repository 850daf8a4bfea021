/*
 * Models an onboarding notification read through Gson: a list of content items, a skip-button
 * label and a submit button with action, target and text. SerializedName ties each property to its
 * JSON key, for example buttonSkip to skipButton.
 */
package com.dorredor.android.sydarex.datalayer.fuel.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and JSON keys
 * that are absent keep these defaults.
 */
data class SplashOnboardingNotification(
    @SerializedName("content")
    val content: List<Content> = emptyList(),
    @SerializedName("buttonSkip")
    val skipButton: String = "",
    @SerializedName("buttonSubmit")
    val submitButton: SubmitButton = SubmitButton()
) {
    /**
     * One content item, holding a media type and URL plus its title and two description texts.
     */
    data class Content(
        @SerializedName("mediaType")
        val mediaType: String = "",
        @SerializedName("mediaURL")
        val mediaURL: String = "",
        @SerializedName("primaryDescription")
        val primaryDescription: String = "",
        @SerializedName("secondaryDescription")
        val secondaryDescription: String = "",
        @SerializedName("title")
        val title: String = ""
    )

    data class SubmitButton(
        @SerializedName("action")
        val action: String = "",
        @SerializedName("target")
        val target: String = "",
        @SerializedName("text")
        val text: String = ""
    )
}
