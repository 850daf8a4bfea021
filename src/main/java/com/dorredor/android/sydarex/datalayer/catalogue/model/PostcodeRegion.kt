/*
 * Holds one postcode with its region and state codes, each nullable.
 */
package com.dorredor.android.sydarex.datalayer.catalogue.model

data class PostcodeRegion(
  val Postcode: String?,
  val RegionCode: String?,
  val StateCode: String?
)
