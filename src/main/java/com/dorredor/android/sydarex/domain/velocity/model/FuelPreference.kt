/*
 * Bundles display strings for a points-versus-cents choice: a header, three descriptions, a footer
 * and a button title for each option.
 */
package com.dorredor.android.sydarex.domain.velocity.model

/**
 * Only offerPreferenceDescription may be null.
 */
data class FuelPreference(
    val preferenceOptionPoints: String,
    val preferenceOptionCents: String,
    val preferenceOptionCentsButtonTitle: String,
    val preferenceFooterDescription: String,
    val preferenceHeaderTitle: String,
    val preferenceDescription1: String,
    val preferenceDescription2: String,
    val preferenceDescription3: String,
    val preferenceOptionPointsButtonTitle: String,
    val offerPreferenceDescription: String?,
)
