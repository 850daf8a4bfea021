/*
 * Holds the nullable header, description and button title text for one cents preference.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

data class OfferCentsPreferenceResponse(
    val preferenceButtonTitle: String?,
    val preferenceHeaderTitle: String?,
    val preferenceDescription: String?
)
