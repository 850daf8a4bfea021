/*
 * Carries the text of a fuel preference screen as nullable strings: a header, three numbered
 * descriptions, points and cents option labels with their button titles, a footer and an offer
 * description.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

data class FuelPreferenceResponse(
    val preferenceOptionPoints: String?,
    val preferenceOptionCents: String?,
    val preferenceOptionCentsButtonTitle: String?,
    val preferenceFooterDescription: String?,
    val preferenceHeaderTitle: String?,
    val preferenceDescription1: String?,
    val preferenceDescription2: String?,
    val preferenceDescription3: String?,
    val preferenceOptionPointsButtonTitle: String?,
    val offerPreferenceDescription: String?
)
