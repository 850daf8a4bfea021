/*
 * Groups a title, optional images and a description, the only reassignable field.
 */
package com.dorredor.android.sydarex.datalayer.surveys.model

data class OnboardingContentResponse(
    val title: String?,
    var description: String?,
    val images: List<Image>?
)
