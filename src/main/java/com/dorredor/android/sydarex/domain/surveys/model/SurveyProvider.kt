/*
 * Describes one survey provider with display texts, survey, information and image links as URIs,
 * optional header and tile identifier, and a viewed flag.
 */
package com.dorredor.android.sydarex.domain.surveys.model

import java.io.Serializable
import java.net.URI

/**
 * isDetailsViewed is the only var, and as a constructor property it takes part in equals and
 * hashCode, so setting it changes equality.
 */
data class SurveyProvider(
  val name: String,
  val title: String,
  val providerInformation: String,
  val description: String,
  val description2: String?,
  val duration: String?,
  val surveyLink: URI,
  val informationLink: URI,
  val valuePropositionImage: URI,
  val providerLogo: URI,
  val providerSmallLogo: URI,
  val providerBanner: URI?,
  val header: String?,
  val detailTileIdentifierId: String?,
  var isDetailsViewed: Boolean = false
) : Serializable
