package com.dorredor.android.sydarex.datalayer.fuel.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys are capitalised, hence the explicit names. EmptySectionMessage and the DFD
 * onboarding's DFDInfoTile and SplashOnboardingNotification may be absent.
 */
data class FuelDocketViewContentResponse(
    @SerializedName("SplashNotification") val splashNotification: SplashNotificationResponse,
    @SerializedName("InterstateNotification") val interstateNotification: ContentItems,
    @SerializedName("ProductNotification") val productNotification: ContentItems,
    @SerializedName("ActivationNotification") val activationNotification: ContentItems,
    @SerializedName("EmptySectionMessage") val emptySectionMessage: ContentItems?,
    @SerializedName("DFDInfoTile") val dfdInfoTile: DFDInfoTile? = null,
    @SerializedName("SplashOnboardingNotification") val splashOnboardingNotification: SplashOnboardingNotification? = null
)
