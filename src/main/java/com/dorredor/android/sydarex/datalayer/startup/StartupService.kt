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

class StartupService(
    retrofit: Retrofit,
    private val config: Configuration,
    private val startupDataStore: StartupDataStore,
    private val configurationDataStore: ConfigurationDataStore
) : StartupRepository {

    private val client = retrofit.create(StartupClient::class.java)

    /**
     * Every store write below happens inside map, so it runs only after a successful fetch. Errors
     * from the fetch or from those writes go through mapErrorToDomainException.
     */
    override fun getStartupStatus(): Single<StartupStatus> {
        return client.getAppConfiguration()
            .cacheAndThreadSafely()
            .map { appConfiguration ->
                setConfigurationLinks(appConfiguration.links)
                setFeatureToggles(appConfiguration.features)
                setColours(appConfiguration.colours)
                setForstaProgramKey(appConfiguration.forstaProgramKey)
                // The dismissed date and ignored ids come from startupDataStore, not
                // configurationDataStore, so the writes above do not affect them. The calendar is
                // read at mapping time.
                appConfiguration.mapAppConfigurationToStartupStatus(
                    config.getAppVersion(),
                    Calendar.getInstance(),
                    startupDataStore.getAppUpdateDismissedDate(),
                    startupDataStore.getIgnoredMessageIds()
                )
            }.mapErrorToDomainException()
    }

    override fun setAppUpdateDismissedDate() {
        // Only the calendar date is kept, not the time. getStartupStatus passes this string back
        // to the mapper on later loads.
        startupDataStore.setAppUpdateDismissedDate(Calendar.getInstance().toFormat(DateTimePattern.CALENDAR_DATE))
    }

    override fun setMessageToNotShowAgain(messageId: Int) {
        startupDataStore.addToIgnoredMessages(messageId)
    }

    /**
     * A null links object skips every write. A missing individual URL leaves its previously stored
     * value in place.
     */
    private fun setConfigurationLinks(links: Links?) = links?.let {
        it.termsAndConditionsUrl?.let { termsAndConditionsUrl ->
            configurationDataStore.setTermsAndConditionsUrl(termsAndConditionsUrl)
        }
        it.sydarexDollarsTermsAndConditionsUrl?.let { termsAndConditionsUrl ->
            configurationDataStore.setSydarexDollarsTermsAndConditionsUrl(termsAndConditionsUrl)
        }
        it.privacyPolicyUrl?.let { privacyPolicyUrl ->
            configurationDataStore.setPrivacyPolicyUrl(privacyPolicyUrl)
        }
        it.serviceDeskUri?.let { serviceDeskNumberUri ->
            configurationDataStore.setServiceDeskNumberUri(serviceDeskNumberUri)
        }
        it.faqUrl?.let { faqUrl ->
            configurationDataStore.setFaqUrl(faqUrl)
        }
        it.termsOfUseUrl?.let { termsOfUseUrl ->
            configurationDataStore.setTermsOfUseUrl(termsOfUseUrl)
        }
        it.emailPreferencesUrl?.let { emailPreferencesUrl ->
            configurationDataStore.setManageEmailPreferencesUrl(emailPreferencesUrl)
        }
        it.partnerEmailSharingUrl?.let { partnerEmailSharingUrl ->
            configurationDataStore.setPartnerEmailSharingUrl(partnerEmailSharingUrl)
        }
        it.targetedDigitalAdsUrl?.let { targetedDigitalAdsUrl ->
            configurationDataStore.setTargetedDigitalAdsUrl(targetedDigitalAdsUrl)
        }
        it.webSignInUrl?.let { signInUrl ->
            configurationDataStore.setSignInUrl(signInUrl)
        }
        it.rewardsUrl?.let { rewardsUrl ->
            configurationDataStore.setRewardsUrl(rewardsUrl)
        }
        it.addMemberUrl?.let { addMemberUrl ->
            configurationDataStore.setAddMemberUrl(addMemberUrl)
        }
        it.appSigninImageUrl?.let { appSignInImageUrl ->
            configurationDataStore.setAppSigninImageUrl(appSignInImageUrl)
        }
        it.welcomeTileImageUrl?.let { welcomeTileImageUrl ->
            configurationDataStore.setWelcomeTileImageUrl(welcomeTileImageUrl)
        }
        it.gameTncUrl?.let { gameTncUrl ->
            configurationDataStore.setGameTncUrl(gameTncUrl)
        }
        it.velocityPointsUrl?.let { velocityPointsUrl ->
            configurationDataStore.setVelocityPointsUrl(velocityPointsUrl)
        }
        it.sydarexTravelUrl?.let { sydarexTravelUrl ->
            configurationDataStore.setSydarexTravelUrl(sydarexTravelUrl)
        }
        it.giftCardsUrl?.let { giftCardsUrl ->
            configurationDataStore.setGiftCardsUrl(giftCardsUrl)
        }
    }

    /**
     * Every toggle is written on each load, including when features is null, so stale values never
     * carry over.
     */
    private fun setFeatureToggles(features: FeaturesResponse?) {
        val appVersion = config.getAppVersion()
        configurationDataStore.setSydarexMaxEnabled(
            features?.minimumMaxVersion.isFeatureEnabled(appVersion)
        )
        configurationDataStore.setFuelOfferEnabled(
            features?.minimumFuelOfferVersion.isFeatureEnabled(appVersion)
        )
        // Unlike the other toggles, the game flag uses the default-true check.
        configurationDataStore.setGameEnabled(
            features?.minimumGameVersion.isFeatureEnabledDefaultTrue(appVersion)
        )
        configurationDataStore.setDigitalFuelDocketsEnabled(
            features?.minimumDigitalFuelDocketsVersion.isFeatureEnabled(appVersion)
        )
        configurationDataStore.setDollarOffPreferenceEnabled(
            features?.minimumDollarOffPreferenceVersion.isFeatureEnabled(appVersion)
        )
        configurationDataStore.setGiftCardsEnabled(
            features?.minimumGiftCardsVersion.isFeatureEnabled(appVersion)
        )
        configurationDataStore.setCloseAccountEnabled(
            features?.minimumCloseAccountVersion.isFeatureEnabled(appVersion)
        )

        // These values are read back from the store after writing. Responsys is logged but not set
        // here, so it shows whatever is already stored.
        Timber.d(
            "isSydarexMaxEnabled = ${configurationDataStore.isSydarexMaxEnabled()}, " +
                "isFuelOfferEnabled = ${configurationDataStore.isFuelOfferEnabled()}, " +
                "isResponsysEventsEnabled = ${configurationDataStore.isResponsysEventsEnabled()}, " +
                "isGameEnabled = ${configurationDataStore.isGameEnabled()}, " +
                "isDigitalFuelDocketsEnabled = ${configurationDataStore.isDigitalFuelDocketsEnabled()}, " +
                "isDollarOffPreferenceEnabled = ${configurationDataStore.isDollarOffPreferenceEnabled()}, " +
                "isGiftCardsEnabled = ${configurationDataStore.isGiftCardsEnabled()}, " +
                "isCloseAccountEnabled = ${configurationDataStore.isCloseAccountEnabled()}, "
        )
    }

    /**
     * A null colours object skips both writes. The individual colour values are passed through as
     * they are, even when null.
     */
    private fun setColours(colors: Colours?) = colors?.run {
        configurationDataStore.setWelcomeTileBackgroundColour(this.welcomeTileBackground)

        configurationDataStore.setWelcomeTileFontColour(this.welcomeTileFont)
    }

    /**
     * This is written even when null, unlike the links, which keep their old values.
     */
    private fun setForstaProgramKey(forstaProgramKey: String?) {
        configurationDataStore.setForstaProgramKey(forstaProgramKey)
    }

    private interface StartupClient {
        @GET("/v1/mobile/config")
        fun getAppConfiguration(): Single<AppConfigurationResponse>
    }
}
