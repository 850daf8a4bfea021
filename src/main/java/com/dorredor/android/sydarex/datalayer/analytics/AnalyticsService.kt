/*
 * Sends analytics to the Adobe mobile SDK and separate events to the Facebook and Branch loggers.
 * configure sets up the SDK, reads the advertising id on a background thread, and fetches the
 * Experience Cloud id once, keeping it in AnalyticsDataStore. Every action or state gets a
 * timestamp and, when the caller asks, the stored omnitureId as a hash property. trackState
 * re-syncs that id as authenticated. notifyLogout syncs it as logged out and then clears it.
 */
package com.dorredor.android.sydarex.datalayer.analytics

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.UserProfile
import com.adobe.marketing.mobile.VisitorID
import com.dorredor.android.sydarex.application.rx.subscribeIgnoreResult
import com.dorredor.android.sydarex.di.qualifiers.ApplicationContext
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.AnalyticData
import com.dorredor.android.sydarex.domain.analytics.model.LOGOUT_ACTION
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.utils.SydarexLocale
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.identifier.AdvertisingIdClient

import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

import timber.log.Timber

class AnalyticsService @Inject constructor(
   @ApplicationContext private val context: Context,
   private val analyticsDataStore: AnalyticsDataStore,
   private val config: Configuration
) : AnalyticsRepository {

    override fun configure() {
        // Precondition: the injected context must be the Application instance, or this cast throws
        // ClassCastException.
        MobileCore.setApplication(context as Application)
        MobileCore.configureWithAppID(config.adobeAppId)
        // The returned Disposable is not kept; the lookup runs on the IO scheduler, so configure
        // does not wait for it.
        setupAdvertisingId()

        if (!config.isRelease) {
            // Enable debug logging
            MobileCore.setLogLevel(LoggingMode.DEBUG)
        }

        MobileCore.registerExtensions(
            listOf(
                Analytics.EXTENSION,
                Identity.EXTENSION,
                Target.EXTENSION,
                Lifecycle.EXTENSION,
                Signal.EXTENSION,
                UserProfile.EXTENSION
            )
        ) { Timber.tag("AdobeConfigure").d("AEP Mobile SDK is initialized") }

        // The id is only requested when none is stored. The setter ignores null or empty results,
        // so a blank result stores nothing and the next configure asks again.
        if (analyticsDataStore.experienceCloudId.isNullOrBlank()) {
            Identity.getExperienceCloudId { analyticsDataStore.experienceCloudId = it }
        }
    }

    override val experienceCloudId: String?
        get() = analyticsDataStore.experienceCloudId

    /**
     * plus builds a new map, so the caller's contextData is never changed. A caller key equal to
     * TIMESTAMP_PROPERTY is overwritten by the current time.
     */
    override fun trackAction(data: AnalyticData, shouldIncludeOmnitureId: Boolean) {
        val resolvedContextData = optionallyAddOmnitureId(
            data.contextData.plus(TIMESTAMP_PROPERTY to nowAsString()),
            shouldIncludeOmnitureId
        )

        MobileCore.trackAction(data.eventType, resolvedContextData)
        Timber.i("AnalyticsAction: ${data.eventType} $resolvedContextData")
    }

    override fun trackState(data: AnalyticData, shouldIncludeOmnitureId: Boolean) {
        // Runs on every state: the stored id is synced as authenticated before the state is sent.
        // Nothing is synced when no id is stored.
        analyticsDataStore.omnitureId?.let {
            Identity.syncIdentifier(
                VISITOR_IDENTIFIER,
                it,
                VisitorID.AuthenticationState.AUTHENTICATED
            )
        }

        val resolvedContextData = optionallyAddOmnitureId(
            data.contextData.plus(TIMESTAMP_PROPERTY to nowAsString()),
            shouldIncludeOmnitureId
        )

        MobileCore.trackState(data.eventType, resolvedContextData)
        Timber.i("AnalyticsState: ${data.eventType} $resolvedContextData")
    }

    override fun notifyLogout() {
        // The logout action is tracked first, while the omnitureId is still stored.
        trackAction(LOGOUT_ACTION)
        analyticsDataStore.omnitureId?.let {
            Identity.syncIdentifier(
                VISITOR_IDENTIFIER,
                it,
                VisitorID.AuthenticationState.LOGGED_OUT
            )
            // Null makes the data store clear the key, so later states skip the identity sync and
            // get no hash property.
            analyticsDataStore.omnitureId = null
        }
    }

    override fun trackFacebookEvent(tag: String) {
        // A new logger is created for each event.
        val logger = AppEventsLogger.newLogger(context)
        logger.logEvent(tag)
    }

    override fun trackBranchCustomEvent(tag: String) {
        BranchEvent(tag).logEvent(context)
    }

    override fun trackBranchStandardEvent(event: BRANCH_STANDARD_EVENT) {
        BranchEvent(event).logEvent(context)
    }

    private fun optionallyAddOmnitureId(
        properties: Map<String, String>,
        shouldIncludeOmnitureId: Boolean
    ): Map<String, String> {
        var contextData = properties
        // For example, {a=1} with the flag true and stored id X gives {a=1,
        // fbapp.dim.sydarexHash=X}. With the flag false or no id, the map is returned unchanged.
        if (shouldIncludeOmnitureId && analyticsDataStore.omnitureId != null) {
            contextData = contextData.plus(
                OMNITURE_HASH_PROPERTY to analyticsDataStore.omnitureId!!
            )
        }
        return contextData
    }

    /**
     * A fresh SimpleDateFormat is made on each call, because that class is not thread-safe. Time
     * uses the default time zone and the Australia locale.
     */
    private fun nowAsString(): String =
        SimpleDateFormat(ADOBE_DATE_FORMAT, SydarexLocale.Australia.locale).format(Date())

    /**
     * If the user has limited ad tracking on their device we cannot pass this Ad Identifier to Adobe.
     */
    @SuppressLint("CheckResult")
    private fun setupAdvertisingId(): Disposable =
        Completable
            .fromCallable {
                // This call blocks, which is why it runs inside fromCallable on Schedulers.io().
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                if (!adInfo.isLimitAdTrackingEnabled) {
                    MobileCore.setAdvertisingIdentifier(adInfo.id)
                }
                // The returned value only satisfies fromCallable; the Completable discards it.
                adInfo
            }
            .subscribeOn(Schedulers.io())
            .subscribeIgnoreResult()

    private companion object {
        // Context-data keys attached to the hits sent by trackAction and trackState.
        const val TIMESTAMP_PROPERTY = "fbapp.dim.timeStamp"
        const val OMNITURE_HASH_PROPERTY = "fbapp.dim.sydarexHash"
        // Identifier type used when syncing the omnitureId as authenticated or logged out.
        const val VISITOR_IDENTIFIER = "sydarex"
        const val ADOBE_DATE_FORMAT = "dd/MM/yyyy HH:mm:ss"
    }
}
