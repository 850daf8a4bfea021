package com.dorredor.android.sydarex.domain.fuel.model

/**
 * Every notification is required. Only emptySectionMessage may be null, so callers must handle its
 * absence.
 */
data class FuelDocketContentViewDomainResponse(
    val splashNotification: SplashNotification,
    val interstateNotification: ContentItemsDomain,
    val productNotification: ContentItemsDomain,
    val activationNotification: ContentItemsDomain,
    val emptySectionMessage: ContentItemsDomain?
)
