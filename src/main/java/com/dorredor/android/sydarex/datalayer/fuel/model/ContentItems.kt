/*
 * Holds one content block's title, body, button text and image URL.
 */
package com.dorredor.android.sydarex.datalayer.fuel.model

data class ContentItems(
  val title: String,
  val mainBody: String,
  val button: String,
  val imageURL: String
)
