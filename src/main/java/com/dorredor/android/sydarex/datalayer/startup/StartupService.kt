/*
 * Fetches the app configuration and turns it into a startup status, storing links, feature
 * toggles, colours and a program key in ConfigurationDataStore along the way. getStartupStatus
 * sends the request through the private StartupClient and writes those values while mapping the
 * response. It then combines the response with the app version, the current time, and the
 * dismissal date and ignored message ids held by StartupDataStore. setAppUpdateDismissedDate and
 * setMessageToNotShowAgain write those two stored values, which shape later statuses.
 */
package com.dorredor.android.sydarex.datalayer.startup

import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.datalayer.common.ConfigurationDataStore
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.datalayer.startup.mapper.isFeatureEnabled
import com.dorredor.android.sydarex.datalayer.startup.mapper.isFeatureEnabledDefaultTrue
import com.dorredor.android.sydarex.datalayer.startup.mapper.mapAppConfigurationToStartupStatus
import com.dorredor.android.sydarex.datalayer.startup.model.AppConfigurationResponse
import com.dorredor.android.sydarex.datalayer.startup.model.Colours
import com.dorredor.android.sydarex.datalayer.startup.model.FeaturesResponse
import com.dorredor.android.sydarex.datalayer.startup.model.Links
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.common.DateTimePattern
import com.dorredor.android.sydarex.domain.common.toFormat
import com.dorredor.android.sydarex.domain.startup.StartupRepository
import com.dorredor.android.sydarex.domain.startup.model.StartupStatus

import io.reactivex.Single

import java.util.Calendar

import retrofit2.Retrofit
import retrofit2.http.GET

import timber.log.Timber

/**
 * Implements StartupRepository on top of Retrofit, and config supplies the app version used both
 * for the feature toggles and for the status mapping.
 */
class StartupService(
    retrofit: Retrofit,
    private val config: Configuration,
    private val startupDataStore: StartupDataStore,
    private val configurationDataStore: ConfigurationDataStore
) : StartupRepository {

    /**
     * Retrofit builds the client once, at construction, and every getStartupStatus call reuses it.
     */
    private val client = retrofit.create(StartupClient::class.java)

    /**
     * The store writes run inside map, so they happen only after a successful response and before
     * the status is built. The dismissal date and ignored ids are read at that same moment, which
     * means values saved before the response arrives are included.
     */
    override fun getStartupStatus(): Single<StartupStatus> {
        return client.getAppConfiguration()
            .cacheAndThreadSafely()
            .map { appConfiguration ->
                setConfigurationLinks(appConfiguration.links)
                setFeatureToggles(appConfiguration.features)
                setColours(appConfiguration.colours)
                setForstaProgramKey(appConfiguration.forstaProgramKey)
                // Calendar.getInstance is evaluated when the response is mapped, so the current
                // time given to the mapper is the time the data arrived.
                mapAppConfigurationToStartupStatus(
                    appConfiguration,
                    config.appVersion,
                    Calendar.getInstance(),
                    startupDataStore.getAppUpdateDismissedDate(),
                    startupDataStore.getIgnoredMessageIds()
                )
            }.mapErrorToDomainException()
    }

    /**
     * Stores today's date as text in the CALENDAR_DATE pattern, and getStartupStatus later passes
     * this string to the mapper.
     */
    override fun setAppUpdateDismissedDate() {
        startupDataStore.setAppUpdateDismissedDate(Calendar.getInstance().toFormat(DateTimePattern.CALENDAR_DATE))
    }

    /**
     * The stored id is read back by getStartupStatus on the next status fetch.
     */
    override fun setMessageToNotShowAgain(messageId: Int) {
        startupDataStore.addToIgnoredMessages(messageId)
    }

    /**
     * A null links object skips every write. For each field, only a non-null value overwrites the
     * stored one, so a link missing from the response keeps the earlier value. Some store names
     * differ from the response names, for example serviceDeskUri goes to serviceDeskNumberUri and
     * webSignInUrl goes to signInUrl.
     */
    private fun setConfigurationLinks(links: Links?) = links?.let {
        it.termsAndConditionsUrl?.let { termsAndConditionsUrl ->
            configurationDataStore.termsAndConditionsUrl = termsAndConditionsUrl
        }
        it.sydarexDollarsTermsAndConditionsUrl?.let { termsAndConditionsUrl ->
            configurationDataStore.sydarexDollarsTermsAndConditionsUrl = termsAndConditionsUrl
        }
        it.privacyPolicyUrl?.let { privacyPolicyUrl ->
            configurationDataStore.privacyPolicyUrl = privacyPolicyUrl
        }
        it.serviceDeskUri?.let { serviceDeskNumberUri ->
            configurationDataStore.serviceDeskNumberUri = serviceDeskNumberUri
        }
        it.faqUrl?.let { faqUrl ->
            configurationDataStore.faqUrl = faqUrl
        }
        it.termsOfUseUrl?.let { termsOfUseUrl ->
            configurationDataStore.termsOfUseUrl = termsOfUseUrl
        }
        it.emailPreferencesUrl?.let { emailPreferencesUrl ->
            configurationDataStore.manageEmailPreferencesUrl = emailPreferencesUrl
        }
        it.partnerEmailSharingUrl?.let { partnerEmailSharingUrl ->
            configurationDataStore.partnerEmailSharingUrl = partnerEmailSharingUrl
        }
        it.targetedDigitalAdsUrl?.let { targetedDigitalAdsUrl ->
            configurationDataStore.targetedDigitalAdsUrl = targetedDigitalAdsUrl
        }
        it.webSignInUrl?.let { signInUrl ->
            configurationDataStore.signInUrl = signInUrl
        }
        it.rewardsUrl?.let { rewardsUrl ->
            configurationDataStore.rewardsUrl = rewardsUrl
        }
        it.addMemberUrl?.let { addMemberUrl ->
            configurationDataStore.addMemberUrl = addMemberUrl
        }
        it.appSigninImageUrl?.let { appSignInImageUrl ->
            configurationDataStore.appSigninImageUrl = appSignInImageUrl
        }
        it.welcomeTileImageUrl?.let { welcomeTileImageUrl ->
            configurationDataStore.welcomeTileImageUrl = welcomeTileImageUrl
        }
        it.gameTncUrl?.let { gameTncUrl ->
            configurationDataStore.gameTncUrl = gameTncUrl
        }
        it.velocityPointsUrl?.let { velocityPointsUrl ->
            configurationDataStore.velocityPointsUrl = velocityPointsUrl
        }
        it.sydarexTravelUrl?.let { sydarexTravelUrl ->
            configurationDataStore.sydarexTravelUrl = sydarexTravelUrl
        }
        it.giftCardsUrl?.let { giftCardsUrl ->
            configurationDataStore.giftCardsUrl = giftCardsUrl
        }
    }

    /**
     * Each toggle is recomputed on every response from a minimum version and the current app
     * version, and when features is null, every call receives null.
     */
    private fun setFeatureToggles(features: FeaturesResponse?) {
        val appVersion = config.appVersion
        configurationDataStore.isSydarexMaxEnabled = features?.minimumMaxVersion.isFeatureEnabled(appVersion)
        configurationDataStore.isFuelOfferEnabled = features?.minimumFuelOfferVersion.isFeatureEnabled(appVersion)
        // Only the game toggle uses isFeatureEnabledDefaultTrue, while all the others use
        // isFeatureEnabled.
        configurationDataStore.isGameEnabled = features?.minimumGameVersion.isFeatureEnabledDefaultTrue(appVersion)
        configurationDataStore.isDigitalFuelDocketsEnabled = features?.minimumDigitalFuelDocketsVersion.isFeatureEnabled(appVersion)
        configurationDataStore.isDollarOffPreferenceEnabled = features?.minimumDollarOffPreferenceVersion.isFeatureEnabled(appVersion)
        configurationDataStore.isGiftCardsEnabled = features?.minimumGiftCardsVersion.isFeatureEnabled(appVersion)
        configurationDataStore.isCloseAccountEnabled = features?.minimumCloseAccountVersion.isFeatureEnabled(appVersion)

        // isResponsysEventsEnabled is not set here, so the log shows whatever value the store
        // already holds.
        Timber.d(
            "isSydarexMaxEnabled = ${configurationDataStore.isSydarexMaxEnabled}, " +
                "isFuelOfferEnabled = ${configurationDataStore.isFuelOfferEnabled}, " +
                "isResponsysEventsEnabled = ${configurationDataStore.isResponsysEventsEnabled}, " +
                "isGameEnabled = ${configurationDataStore.isGameEnabled}, " +
                "isDigitalFuelDocketsEnabled = ${configurationDataStore.isDigitalFuelDocketsEnabled}, " +
                "isDollarOffPreferenceEnabled = ${configurationDataStore.isDollarOffPreferenceEnabled}, " +
                "isGiftCardsEnabled = ${configurationDataStore.isGiftCardsEnabled}, " +
                "isCloseAccountEnabled = ${configurationDataStore.isCloseAccountEnabled}, "
        )
    }

    /**
     * Nothing is written when colours is null. Otherwise both values are assigned as received,
     * with no per-field null check.
     */
    private fun setColours(colors: Colours?) = colors?.run {
        configurationDataStore.welcomeTileBackgroundColour = this.welcomeTileBackground

        configurationDataStore.welcomeTileFontColour = this.welcomeTileFont
    }

    /**
     * Unlike the links, the key is assigned even when it is null, so a response without it
     * replaces any stored key with null.
     */
    private fun setForstaProgramKey(forstaProgramKey: String?) {
        configurationDataStore.forstaProgramKey = forstaProgramKey
    }

    /**
     * Retrofit implements this interface. The leading slash makes the path resolve from the root
     * of the base URL's host, and the body is converted to AppConfigurationResponse.
     */
    private interface StartupClient {
        @GET("/v1/mobile/config")
        fun getAppConfiguration(): Single<AppConfigurationResponse>
    }
}
