/*
 * One onboarding content item; the JSON key image_url fills the image property.
 */
package com.dorredor.android.sydarex.datalayer.fuel.model

import com.google.gson.annotations.SerializedName

data class OnboardingContentResponse(
    val title: String?,
    val description: String?,
    @SerializedName("image_url")
    val image: String?
)
