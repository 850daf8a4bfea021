/*
 * Holds the title, body text and image URL for an empty offer section.
 */
package com.dorredor.android.sydarex.domain.fuel.model

data class FuelOfferEmptySectionViewContent(
  val title: String,
  val mainBody: String,
  val imageURL: String
)
