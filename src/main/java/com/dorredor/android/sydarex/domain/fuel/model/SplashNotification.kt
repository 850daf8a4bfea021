/*
 * Holds the splash text, two button titles and an image URL.
 */
package com.dorredor.android.sydarex.domain.fuel.model

data class SplashNotification(
  val title: String,
  val mainBody: String,
  val fuelDocketButtonTitle: String,
  val velocityButtonTitle: String,
  val imageURL: String
)
