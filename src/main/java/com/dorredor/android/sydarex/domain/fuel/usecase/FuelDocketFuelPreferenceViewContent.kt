/*
 * Holds the text for a toggle between points and cents fuel preferences, with alert strings for
 * each direction and a flag for the current choice.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase

data class FuelDocketFuelPreferenceViewContent(
  val isFuelPreferencePoints: Boolean,
  val currentFuelPreference: String,
  val currentFuelPreferenceShort: String,
  val toggleTitle: String,
  val toggleBody: String,
  val toggleFooter: String,
  val pointsToggleOption: String,
  val centsToggleOption: String,
  val toggleCentsOnAlertTitle: String,
  val toggleCentsOnAlertBody: String,
  val togglePointsOnAlertTitle: String,
  val togglePointsOnAlertBody: String
)
