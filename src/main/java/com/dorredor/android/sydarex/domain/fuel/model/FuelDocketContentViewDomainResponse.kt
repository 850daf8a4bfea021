package com.dorredor.android.sydarex.domain.fuel.model

import com.dorredor.android.sydarex.datalayer.fuel.model.DFDInfoTile
import com.dorredor.android.sydarex.datalayer.fuel.model.SplashOnboardingNotification

/**
 * Every notification is required. Only emptySectionMessage and the DFD onboarding's content may
 * be null, so callers must handle their absence.
 */
data class FuelDocketContentViewDomainResponse(
    val splashNotification: SplashNotification,
    val interstateNotification: ContentItemsDomain,
    val productNotification: ContentItemsDomain,
    val activationNotification: ContentItemsDomain,
    val emptySectionMessage: ContentItemsDomain?,
    val dfdInfoTile: DFDInfoTile? = null,
    val splashOnboardingNotification: SplashOnboardingNotification? = null
)
