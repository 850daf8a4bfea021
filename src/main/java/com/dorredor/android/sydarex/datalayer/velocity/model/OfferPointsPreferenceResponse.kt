/*
 * Carries the nullable text of an offer section and a fuel preference section as one immutable
 * data class.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

/**
 * All fields are nullable strings, so absent values stay null and the litres and spend amounts
 * stay unparsed text.
 */
data class OfferPointsPreferenceResponse(
  val offerHeaderTitle: String?,
  val offerHeaderMonth: String?,
  val offerLitresLabel: String?,
  val offerSpendLabel: String?,
  val offerLitres: String?,
  val offerSpend: String?,
  val offerNotUnlockedLabel1: String?,
  val offerNotUnlockedLabel2: String?,
  val offerUnlockedLabel1: String?,
  val offerUnlockedLabel2: String?,
  val fuelPreferenceHeaderTitle: String?,
  val fuelPreferenceDescription: String?,
  val fuelPreferenceOption: String?,
  val fuelPreferenceFooterDescription: String?
)
