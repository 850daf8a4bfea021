/*
 * Holds the text for an offer header with litres and spend figures, the locked and unlocked
 * labels, and a fuel preference section, all as non-null strings.
 */
package com.dorredor.android.sydarex.domain.velocity.model

data class OfferPointsPreference(
    val offerHeaderTitle: String,
    val offerHeaderMonth: String,
    val offerLitresLabel: String,
    val offerSpendLabel: String,
    val offerLitres: String,
    val offerSpend: String,
    val offerNotUnlockedLabel1: String,
    val offerNotUnlockedLabel2: String,
    val offerUnlockedLabel1: String,
    val offerUnlockedLabel2: String,
    val fuelPreferenceHeaderTitle: String,
    val fuelPreferenceDescription: String,
    val fuelPreferenceOption: String,
    val fuelPreferenceFooterDescription: String,
)
