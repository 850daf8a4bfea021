/*
 * Provides app-wide platform objects and core singletons from the Application given to the
 * module's constructor, so the component builder must be handed a module instance. Storage is
 * layered: the application context yields SharedPreferences and DDKeyStore, both feed
 * SharedPreferencesDataStore, which feeds ConfigurationDataStore and then Configuration. Several
 * providers only re-type an injected implementation as its interface. The two Boolean and two
 * String bindings are told apart solely by their qualifiers.
 */
package com.dorredor.android.sydarex.di.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Vibrator

import androidx.biometric.BiometricManager

import au.com.sydarex.config.SharedConfiguration

import com.dorredor.android.sydarex.datalayer.common.ConfigurationDataStore
import com.dorredor.android.sydarex.datalayer.common.ConfigurationImpl
import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import com.dorredor.android.sydarex.dd.component.DDConnectivityStatus
import com.dorredor.android.sydarex.dd.component.keystore.DDKeyStore
import com.dorredor.android.sydarex.di.qualifiers.ApplicationContext
import com.dorredor.android.sydarex.di.qualifiers.DatabaseInfo
import com.dorredor.android.sydarex.di.qualifiers.DeviceAccelerometerAvailability
import com.dorredor.android.sydarex.di.qualifiers.NetworkStatus
import com.dorredor.android.sydarex.di.qualifiers.PreferenceInfo
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.gamification.common.GameController
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface
import com.dorredor.android.sydarex.ui.home.RedeemPointsStateFetcher
import com.dorredor.android.sydarex.ui.home.RedeemPointsStateFetching
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationInterface
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationManager
import com.dorredor.android.sydarex.ui.newoffers.OfferStateFetcher
import com.dorredor.android.sydarex.ui.newoffers.OfferStateFetching
import com.dorredor.android.sydarex.utils.AppSchedulerProvider
import com.dorredor.android.sydarex.utils.SchedulerProvider

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Singleton

@Module
class ApplicationModule(private val application: Application) {

    /**
     * Returns the Application itself, so this Context lives as long as the process and singletons
     * can hold it without being tied to an Activity.
     */
    @ApplicationContext
    @Provides
    fun provideContext(): Context {
        return application
    }

    @Provides
    fun provideApplication(): Application {
        return application
    }

    /**
     * Unscoped, so each request builds a new BiometricManager from the application.
     */
    @Provides
    fun provideBiometricManager(): BiometricManager {
        return BiometricManager.from(application)
    }

    @Provides
    @Singleton
    fun provideSharedConfiguration(): SharedConfiguration {
        // Returns the SharedConfiguration object itself, the same one AccessModule reads its
        // environment from directly.
        return SharedConfiguration
    }

    /**
     * Private preferences file named "sydarex_pref", the same string returned by
     * providePreferenceName.
     */
    @Provides
    @Singleton
    fun providesSharedPreferences(@ApplicationContext context: Context): SharedPreferences {
        // MODE_PRIVATE keeps the file accessible only to this app.
        return context.getSharedPreferences("sydarex_pref", Context.MODE_PRIVATE)
    }

    /**
     * Expose [SydarexNotificationInterface] to subscribers.
     */
    @Provides
    @Singleton
    fun provideNotificationManager(manager: SydarexNotificationManager): SydarexNotificationInterface {
        // Only re-types the injected SydarexNotificationManager as its interface. With @Singleton,
        // every consumer of the interface shares that one instance.
        return manager
    }

    @Provides
    fun provideSchedulerProvider(): SchedulerProvider {
        return AppSchedulerProvider()
    }

    @Provides
    fun provideCompositeDisposable(): CompositeDisposable {
        // Unscoped, so each injection point gets its own CompositeDisposable, and disposing one
        // does not clear another's subscriptions.
        return CompositeDisposable()
    }

    /**
     * Expose [GameControllerInterface] to subscribers.
     */
    @Provides
    @Singleton
    fun provideGameController(gameController: GameController): GameControllerInterface {
        return gameController
    }

    @DeviceAccelerometerAvailability
    @Provides
    fun provideDeviceHasAccelerometer(@ApplicationContext context: Context): Boolean {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // getDefaultSensor returns null when there is no accelerometer, which gives false. The
        // provider is unscoped, so the check is repeated on every request.
        return sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
    }

    /**
     * Not cached: each injection reads connectivity at that moment, so a stored Boolean goes stale
     * if the network changes afterwards.
     */
    @NetworkStatus
    @Provides
    fun provideNetworkStatus(@ApplicationContext context: Context): Boolean {
        // Determine whether the device is connected to internet or not.
        return DDConnectivityStatus.isConnectedToInternet(context)
    }

    @Provides
    @Singleton
    fun provideVibrator(@ApplicationContext context: Context): Vibrator {
        return context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    @Provides
    @Singleton
    fun provideSharedPreferencesDataStore(
        keyStore: DDKeyStore,
        sharedPreferences: SharedPreferences
    ): SharedPreferencesDataStore {
        // As a singleton, this is the one store underneath the access, analytics, biometric and
        // configuration data stores.
        return SharedPreferencesDataStore(keyStore, sharedPreferences)
    }

    @Provides
    @Singleton
    fun provideKeyStore(@ApplicationContext context: Context): DDKeyStore {
        return DDKeyStore(context)
    }

    @Provides
    @Singleton
    fun provideConfiguration(configurationDataStore: ConfigurationDataStore): Configuration {

        // Configuration values are read through ConfigurationDataStore, and so ultimately from the
        // shared preferences store.
        return ConfigurationImpl(configurationDataStore)
    }

    /**
     * Expose [OfferStateFetching] to subscribers.
     */
    @Provides
    @Singleton
    fun provideOfferStateFetcher(): OfferStateFetching {
        // Built with no arguments and scoped @Singleton, so any state it holds is shared by every
        // consumer for the component's lifetime.
        return OfferStateFetcher()
    }

    /**
     * Expose [RedeemPointsStateFetching] to subscribers.
     */
    @Provides
    @Singleton
    fun provideRedeemPointsStateFetcher(): RedeemPointsStateFetching {
        return RedeemPointsStateFetcher()
    }

    @Provides
    @Singleton
    fun provideConfigurationDataStore(sharedPreferencesDataStore: SharedPreferencesDataStore): ConfigurationDataStore {

        return ConfigurationDataStore(sharedPreferencesDataStore)
    }

    @DatabaseInfo
    @Provides
    fun provideDatabaseName(): String = "sydarex.db"

    /**
     * Nothing in the code links this literal to the one in providesSharedPreferences, so changing
     * only one splits them apart.
     */
    @PreferenceInfo
    @Provides
    fun providePreferenceName(): String = "sydarex_pref"
}
