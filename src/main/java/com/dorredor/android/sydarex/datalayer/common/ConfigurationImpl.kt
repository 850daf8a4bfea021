/*
 * Answers the Configuration interface from two sources: a properties resource loaded once per
 * process and the values in ConfigurationDataStore. Every getter recomputes its value on each
 * read, so changes in the store or in SharedConfiguration appear at once, while the properties are
 * cached after the first read. The four mutable flags write straight through to the store, and
 * base URLs pass through baseUrl, which may replace them with the stub host.
 */
package com.dorredor.android.sydarex.datalayer.common

import android.os.Build
import au.com.sydarex.config.SharedConfiguration
import au.com.sydarex.config.environment.Environment
import com.dorredor.android.sydarex.domain.common.Configuration
import java.util.Properties

/**
 * The app's configuration: what the start-up fetch stored (links, toggles, colours) comes from
 * [ConfigurationDataStore]; the build's values (version, keys, base URLs) from sydarex.properties,
 * which ships with the app. In the Stub environment every base URL is the stub host
 * (SharedConfiguration.stubHostnameOverride).
 */
class ConfigurationImpl(private val store: ConfigurationDataStore) : Configuration {

    override val appVersion: String get() = setting("appVersion")
    /**
     * setting gives an empty string for a missing key, and toInt then throws NumberFormatException
     * rather than returning a default.
     */
    override val appVersionCode: Int get() = setting("appVersionCode").toInt()
    override val osVersion: String get() = Build.VERSION.RELEASE.orEmpty()
    /**
     * buildType defaults to "release" when its system property is unset, so such a build counts as
     * a release.
     */
    override val isRelease: Boolean get() = buildType == "release"
    override val apiSubscriptionKey: String get() = setting("apiSubscriptionKey")
    override val adobeAppId: String get() = setting("adobeAppId")

    override val apigeeBaseUrl: String get() = baseUrl("apigeeBaseUrl")
    override val azureBaseUrl: String get() = baseUrl("azureBaseUrl")
    override val appConfigurationBaseUrl: String get() = baseUrl("appConfigurationBaseUrl")
    override val sydarexWebBaseUrl: String get() = baseUrl("sydarexWebBaseUrl")
    override val colesBaseUrl: String get() = baseUrl("colesBaseUrl")
    override val salefinderBaseUrl: String get() = baseUrl("salefinderBaseUrl")
    override val pingBaseUrl: String get() = baseUrl("pingBaseUrl")

    override val signInUrl get() = store.signInUrl
    override val velocityPointsUrl get() = store.velocityPointsUrl
    override val sydarexTravelUrl get() = store.sydarexTravelUrl
    override val isSydarexMaxEnabled get() = store.isSydarexMaxEnabled
    /**
     * Unlike the links around it, this one comes from the properties, not the store.
     */
    override val sydarexMaxInformationUrl: String get() = setting("sydarexMaxInformationUrl")
    override val termsAndConditionsUrl get() = store.termsAndConditionsUrl
    override val termsOfUseUrl get() = store.termsOfUseUrl
    override val privacyPolicyUrl get() = store.privacyPolicyUrl
    override val giftCardsUrl get() = store.giftCardsUrl
    override val faqUrl get() = store.faqUrl
    override val rewardsUrl get() = store.rewardsUrl
    override val sydarexDollarsTermsAndConditionsUrl get() = store.sydarexDollarsTermsAndConditionsUrl
    override val serviceDeskNumberUri get() = store.serviceDeskNumberUri
    override val partnerEmailSharingUrl get() = store.partnerEmailSharingUrl
    override val manageEmailPreferencesUrl get() = store.manageEmailPreferencesUrl
    override val targetedDigitalAdsUrl get() = store.targetedDigitalAdsUrl
    override val addMemberUrl get() = store.addMemberUrl
    /**
     * A null key in the store becomes an empty string.
     */
    override val forstaProgramKey get() = store.forstaProgramKey.orEmpty()
    override val appSigninImageUrl get() = store.appSigninImageUrl
    override val welcomeTileImageUrl get() = store.welcomeTileImageUrl
    override val welcomeTileBackgroundColour get() = store.welcomeTileBackgroundColour
    override val welcomeTileFontColour get() = store.welcomeTileFontColour
    override val isGameEnabled get() = store.isGameEnabled
    override val gameTncUrl get() = store.gameTncUrl
    override val isGiftCardsEnabled get() = store.isGiftCardsEnabled
    override val isCloseAccountEnabled get() = store.isCloseAccountEnabled
    override val isDigitalFuelDocketsEnabled get() = store.isDigitalFuelDocketsEnabled
    override val isFuelOfferEnabled get() = store.isFuelOfferEnabled
    override val isResponsysEventsEnabled get() = store.isResponsysEventsEnabled
    override val isDollarOffPreferenceEnabled get() = store.isDollarOffPreferenceEnabled
    /**
     * toBoolean is true only for "true" in any letter case, so a missing key or a value like "yes"
     * reads as false.
     */
    override val isAutoSweepEnabled get() = setting("autoSweepEnabled").toBoolean()
    override val isAutoSweepPreferenceEnabled get() = setting("autoSweepPreferenceEnabled").toBoolean()

    /**
     * Setting writes to the store at once and this class keeps no copy of its own, as with the
     * three flags below.
     */
    override var isAppReviewDone
        get() = store.isAppReviewDone
        set(value) { store.isAppReviewDone = value }
    override var isGetNotificationsDigitalDataStatus
        get() = store.isGetNotificationsDigitalDataStatus
        set(value) { store.isGetNotificationsDigitalDataStatus = value }
    override var isGetDownloadDigitalDataStatus
        get() = store.isGetDownloadDigitalDataStatus
        set(value) { store.isGetDownloadDigitalDataStatus = value }
    override var isGetScanDigitalDataStatus
        get() = store.isGetScanDigitalDataStatus
        set(value) { store.isGetScanDigitalDataStatus = value }

    /**
     * Both conditions must hold to use the stub host; in the Stub environment with
     * stubHostnameOverride null, or in any other environment, the property with this name is read
     * instead.
     */
    private fun baseUrl(name: String): String {
        val stubHost = SharedConfiguration.stubHostnameOverride
        return if (SharedConfiguration.environment == Environment.Stub && stubHost != null) stubHost else setting(name)
    }

    /**
     * Members here are shared by every instance, so all instances read the same properties.
     */
    companion object {
        /** The build type, as a Gradle build would bake it in; the system property sydarex.buildType sets it. */
        @JvmStatic
        val buildType: String get() = System.getProperty("sydarex.buildType", "release")

        /** The stub host for the Stub environment; the system property sydarex.stubHost sets it. */
        @JvmStatic
        val stubHost: String get() = System.getProperty("sydarex.stubHost", "https://config.example/")

        /**
         * Built on first access and kept for the process. If the resource is absent,
         * getResourceAsStream returns null, nothing is loaded, and every setting reads as an empty
         * string.
         */
        private val settings by lazy {
            Properties().apply {
                // use closes the stream after loading, also when load throws.
                ConfigurationImpl::class.java.getResourceAsStream("/sydarex.properties")?.use { load(it) }
            }
        }

        /**
         * getProperty gives null for an absent key, and orEmpty maps that null to an empty string.
         */
        private fun setting(name: String): String = settings.getProperty(name).orEmpty()
    }
}
