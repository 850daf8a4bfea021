/*
 * Converts the network fuel docket response into its domain model, copying the splash notification
 * and each content block field by field, while the onboarding tile and notification pass through
 * unchanged.
 */
package com.dorredor.android.sydarex.datalayer.fuel.mapper

import com.dorredor.android.sydarex.datalayer.fuel.model.ContentItems
import com.dorredor.android.sydarex.datalayer.fuel.model.FuelDocketViewContentResponse
import com.dorredor.android.sydarex.datalayer.fuel.model.SplashNotificationResponse
import com.dorredor.android.sydarex.domain.fuel.model.ContentItemsDomain
import com.dorredor.android.sydarex.domain.fuel.model.FuelDocketContentViewDomainResponse
import com.dorredor.android.sydarex.domain.fuel.model.SplashNotification

/**
 * The empty section message is the only content block that may be missing, so it alone is
 * null-checked; the other three content blocks are mapped unconditionally.
 */
fun mapContentViewResponseToDomain(
  fuelDocketViewContentResponse: FuelDocketViewContentResponse
): FuelDocketContentViewDomainResponse {
  // The arguments are positional, so their order must match the parameter order of the domain
  // constructor.
  return FuelDocketContentViewDomainResponse(
    mapSplashNotification(fuelDocketViewContentResponse.splashNotification),
    mapContents(fuelDocketViewContentResponse.interstateNotification),
    mapContents(fuelDocketViewContentResponse.productNotification),
    mapContents(fuelDocketViewContentResponse.activationNotification),
    if (fuelDocketViewContentResponse.emptySectionMessage != null) mapContents(fuelDocketViewContentResponse.emptySectionMessage) else null,
    fuelDocketViewContentResponse.dfdInfoTile,
    fuelDocketViewContentResponse.splashOnboardingNotification
  )
}

private fun mapSplashNotification(splashNotification: SplashNotificationResponse): SplashNotification {
  return SplashNotification(
    splashNotification.title,
    splashNotification.mainBody,
    splashNotification.buttonDFD,
    splashNotification.buttonVelocity,
    splashNotification.imageURL
  )
}

/**
 * Shared by the interstate, product, activation and empty section blocks, which all use the same
 * four fields.
 */
private fun mapContents(contentItems: ContentItems): ContentItemsDomain {
  return ContentItemsDomain(
    contentItems.title,
    contentItems.mainBody,
    contentItems.button,
    contentItems.imageURL
  )
}
