/*
 * Holds four nullable texts: title, short and long descriptions, and button title.
 */
package com.dorredor.android.sydarex.datalayer.surveys.model

data class SurveyOnboardingTile(
    val longDescription: String?,
    val buttonTitle: String?,
    val shortDescription: String?,
    val title: String?,
)
