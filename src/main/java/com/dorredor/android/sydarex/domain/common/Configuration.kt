/*
 * Exposes app build details, feature flags, service base URLs, web links and keys as values
 * supplied by an implementation, plus four writable Boolean flags that callers can change at
 * runtime.
 */
package com.dorredor.android.sydarex.domain.common

/**
 * The interface holds no defaults or storage, so every value and every write goes through the
 * implementing class.
 */
interface Configuration {
    val appVersion: String
    val appVersionCode: Int
    val signInUrl: String
    val velocityPointsUrl: String
    val sydarexTravelUrl: String
    val isSydarexMaxEnabled: Boolean
    val sydarexMaxInformationUrl: String
    val termsAndConditionsUrl: String
    val termsOfUseUrl: String
    val privacyPolicyUrl: String
    val giftCardsUrl: String
    val faqUrl: String
    val rewardsUrl: String
    val sydarexWebBaseUrl: String
    val sydarexDollarsTermsAndConditionsUrl: String

    val serviceDeskNumberUri: String
    val partnerEmailSharingUrl: String
    val manageEmailPreferencesUrl: String
    val targetedDigitalAdsUrl: String
    val osVersion: String
    val isRelease: Boolean
    val apiSubscriptionKey: String
    val colesBaseUrl: String
    val pingBaseUrl: String
    val addMemberUrl: String
    val forstaProgramKey: String
    val appSigninImageUrl: String
    val welcomeTileImageUrl: String
    val welcomeTileBackgroundColour: String
    val welcomeTileFontColour: String
    val isGameEnabled: Boolean
    val gameTncUrl: String
    val isGiftCardsEnabled: Boolean
    val isCloseAccountEnabled: Boolean
    val isDigitalFuelDocketsEnabled: Boolean
    val isFuelOfferEnabled: Boolean
    /**
     * Each backend has its own base URL, so services can point at different hosts independently.
     */
    val azureBaseUrl: String
    val salefinderBaseUrl: String
    val appConfigurationBaseUrl: String
    val isResponsysEventsEnabled: Boolean
    val isDollarOffPreferenceEnabled: Boolean
    val isAutoSweepEnabled: Boolean
    val isAutoSweepPreferenceEnabled: Boolean
    val adobeAppId: String
    val apigeeBaseUrl: String
    /**
     * These four var properties are the only writable members; whether a written value persists
     * between launches depends entirely on the implementation.
     */
    var isAppReviewDone: Boolean
    var isGetNotificationsDigitalDataStatus: Boolean
    var isGetDownloadDigitalDataStatus: Boolean
    var isGetScanDigitalDataStatus: Boolean
}
