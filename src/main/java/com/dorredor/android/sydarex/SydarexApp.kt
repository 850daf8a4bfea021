/*
 * Starts the application by building the dependency graph and then, in order, setting up logging,
 * crash reporting, analytics, notifications, background offer refresh, deep linking, identity and
 * the Brabelia SDK. The graph comes first because later steps read configuration and repositories
 * from it. A static reference to the running app backs getInstance. Both Timber trees forward
 * error-priority logs to Crashlytics.
 */
package com.dorredor.android.sydarex

import android.app.Application
import android.util.Log

import au.com.sydarex.config.SharedConfiguration
import au.com.sydarex.config.environment.Environment
import au.com.sydarex.identity.SydarexIdentity

import com.dorredor.android.sydarex.datalayer.common.ConfigurationImpl
import com.dorredor.android.sydarex.di.component.ApplicationComponent
import com.dorredor.android.sydarex.di.component.DaggerApplicationComponent
import com.dorredor.android.sydarex.di.module.ApplicationModule
import com.dorredor.android.sydarex.jobs.OfferUpdateJob
import com.dorredor.android.sydarex.jobs.OfferUpdateWorkerHelper
import com.dorredor.android.sydarex.jobs.OffersJobHelper
import com.dorredor.android.sydarex.jobs.SydarexJobCreator
import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.BrabeliaServer
import com.evernote.android.job.JobManager
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging

import hu.akarnokd.rxjava2.debug.RxJavaAssemblyTracking

import io.branch.referral.Branch
import io.reactivex.plugins.RxJavaPlugins

import timber.log.Timber

open class SydarexApp : Application(), androidx.work.Configuration.Provider {

    /**
     * Set in onCreate, and reading it before then throws because it is lateinit.
     */
    lateinit var component: ApplicationComponent

    override fun onCreate() {
        super.onCreate()

        // Assigned first so that code calling getInstance during the rest of startup already sees
        // the app.
        instance = this

        component = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()

        component.inject(this)

        FirebaseMessaging.getInstance().isAutoInitEnabled = true

        // Sends RxJava errors that reach the global handler to the log and to Crashlytics as
        // non-fatal exceptions.
        RxJavaPlugins.setErrorHandler { throwable ->
            Timber.e(throwable)
            FirebaseCrashlytics.getInstance().recordException(throwable!!)
        }

        // Records where each Rx chain was assembled, so error traces show the code that built it.
        RxJavaAssemblyTracking.enable()

        // Release builds plant ReleaseTree, which writes nothing to logcat. Other builds plant
        // DebugTree, which writes to logcat and also forwards errors.
        if (component.configuration.isRelease) {
            Timber.plant(ReleaseTree())
        } else {
            Timber.plant(DebugTree())
        }

        // An exception in any of these steps is logged and the remaining steps in the block are
        // skipped, but startup continues.
        try {
            AppEventsLogger.activateApp(this)
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
            component.analyticsRepository.configure()
            component.notificationRepository.configure()
            // Background offer refresh: android-job makes its daily job (08:00 to 20:00 window)
            // through the creator, replacing the one an earlier start scheduled; the worker runs
            // daily from 08:00.
            JobManager.create(this).addJobCreator(SydarexJobCreator())
            OffersJobHelper.cancelAllJobsWithTag(OfferUpdateJob.JOB_TAG)
            OffersJobHelper.scheduleOfferJobs(1)
            OfferUpdateWorkerHelper.scheduleUpdateWorkAt(this, 8, 0, 0)
        } catch (ex: Exception) {
            Timber.e(ex)
        }

        // Logging and test mode follow the release flag and are set before getAutoInstance creates
        // the Branch instance.
        if (component.configuration.isRelease) {
            Branch.disableLogging()
            Branch.disableTestMode()
        } else {
            Branch.enableLogging()
            Branch.enableTestMode()
        }
        val branch = Branch.getAutoInstance(this)
        // Metadata is attached only when analytics exposes a visitor id.
        component.analyticsRepository.experienceCloudId?.let {
            branch.setRequestMetadata("\$marketing_cloud_visitor_id", it)
        }

        // The build type and the stub host come from settings (system properties sydarex.buildType,
        // sydarex.stubHost) whose defaults are "release" and "https://config.example/".
        SharedConfiguration.stubHostnameOverride = ConfigurationImpl.stubHost
        SharedConfiguration.environment = Environment.fromBuildType(ConfigurationImpl.buildType)
        SydarexIdentity.init(applicationContext)

        // Init the Brabelia SDK
        BrabeliaSDK.enableLog(true)
        BrabeliaSDK.Setup(this).configure()

        BrabeliaServer.configureAustralia(
            "YOUR_BRABELIA_CLIENT_ID",
            "YOUR_BRABELIA_CLIENT_SECRET"
        )
    }

    /** WorkManager starts on first use with its default configuration. */
    override fun getWorkManagerConfiguration() = androidx.work.Configuration.Builder().build()

    private class ReleaseTree : Timber.Tree() {
        // Only error-priority entries leave this tree, and only through Crashlytics.
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logToCrashlytics(priority, tag, message, t)
        }
    }

    private class DebugTree : Timber.DebugTree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Writes to logcat through Timber's debug tree first, then forwards errors as
            // ReleaseTree does.
            super.log(priority, tag, message, t)
            logToCrashlytics(priority, tag, message, t)
        }
    }

    companion object {
        /**
         * Null until onCreate runs.
         */
        private var instance: SydarexApp? = null

        /**
         * There can be only one.
         */
        @Synchronized
        fun getInstance(): SydarexApp? {
            return instance
        }

        /**
         * Logs an error to Crashlytics
         */
        private fun logToCrashlytics(
            priority: Int,
            tag: String?,
            message: String,
            throwable: Throwable?
        ) {
            // Only ERROR priority passes, so warnings and lower are dropped. For example,
            // Timber.e(ex, "x") with tag Api logs the line "E/Api: x" and then records ex as a
            // non-fatal exception.
            if (priority == Log.ERROR) {
                FirebaseCrashlytics.getInstance()
                    .log(String.format("E/%s: %s", tag, message))
                if (throwable != null) {
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                }
            }
        }
    }
}
