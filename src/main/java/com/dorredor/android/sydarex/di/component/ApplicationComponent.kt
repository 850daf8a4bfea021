package com.dorredor.android.sydarex.di.component

import android.app.Application
import android.content.Context

import au.com.sydarex.config.SharedConfiguration

import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.datalayer.analytics.AnalyticsDataStore
import com.dorredor.android.sydarex.datalayer.biometric.BiometricAvailableUseCase
import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore
import com.dorredor.android.sydarex.datalayer.common.ConfigurationDataStore
import com.dorredor.android.sydarex.dd.component.widget.DDWidgetPinnedReceiver
import com.dorredor.android.sydarex.dd.component.widget.DDWidgetProvider
import com.dorredor.android.sydarex.di.module.AccessModule
import com.dorredor.android.sydarex.di.module.AnalyticsModule
import com.dorredor.android.sydarex.di.module.ApplicationModule
import com.dorredor.android.sydarex.di.module.AuthenticationTokenModule
import com.dorredor.android.sydarex.di.module.BiometricModule
import com.dorredor.android.sydarex.di.module.BadgeModule
import com.dorredor.android.sydarex.di.module.CacheModule
import com.dorredor.android.sydarex.di.module.CardModule
import com.dorredor.android.sydarex.di.module.CatalogueModule
import com.dorredor.android.sydarex.di.module.CloseAccountModule
import com.dorredor.android.sydarex.di.module.DeepLinkModule
import com.dorredor.android.sydarex.di.module.FuelDocketModule
import com.dorredor.android.sydarex.di.module.GameModule
import com.dorredor.android.sydarex.di.module.MemberModule
import com.dorredor.android.sydarex.di.module.NetworkModule
import com.dorredor.android.sydarex.di.module.NotificationModule
import com.dorredor.android.sydarex.di.module.NotificationViewContentModule
import com.dorredor.android.sydarex.di.module.OfferModule
import com.dorredor.android.sydarex.di.module.PartnerModule
import com.dorredor.android.sydarex.di.module.StartupModule
import com.dorredor.android.sydarex.di.module.StateManagementModule
import com.dorredor.android.sydarex.di.module.FuelModule
import com.dorredor.android.sydarex.di.module.SurveyModule
import com.dorredor.android.sydarex.di.module.TransactionModule
import com.dorredor.android.sydarex.di.module.UtilsModule
import com.dorredor.android.sydarex.di.module.VelocityModule
import com.dorredor.android.sydarex.di.module.WalletModule
import com.dorredor.android.sydarex.di.qualifiers.ApplicationContext
import com.dorredor.android.sydarex.di.qualifiers.DeviceAccelerometerAvailability
import com.dorredor.android.sydarex.di.qualifiers.NetworkStatus
import com.dorredor.android.sydarex.domain.access.AccessRepository
import com.dorredor.android.sydarex.domain.access.AuthenticationTokenRepository
import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.card.CardRepository
import com.dorredor.android.sydarex.domain.catalogue.CatalogueRepository
import com.dorredor.android.sydarex.domain.catalogue.usecase.LocationUseCase
import com.dorredor.android.sydarex.domain.close_account.CloseAccountRepository
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.deeplink.DeepLinkRepository
import com.dorredor.android.sydarex.domain.fuel.FuelDocketRepository
import com.dorredor.android.sydarex.domain.fuel.FuelRepository
import com.dorredor.android.sydarex.domain.game.GameRepository
import com.dorredor.android.sydarex.domain.member.AddressSearchRepository
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.notification.NotificationRepository
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.domain.partner.PartnerRepository
import com.dorredor.android.sydarex.domain.startup.StartupRepository
import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository
import com.dorredor.android.sydarex.ui.custom.DDFingerprintAuthenticationDialogFragment
import com.dorredor.android.sydarex.domain.surveys.SurveyRepository
import com.dorredor.android.sydarex.domain.transactions.TransactionRepository
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.domain.viewcontent.NotificationViewContentRepository
import com.dorredor.android.sydarex.domain.wallet.WalletRepository
import com.dorredor.android.sydarex.forsta.ForstaModule
import com.dorredor.android.sydarex.jobs.OfferUpdateJob
import com.dorredor.android.sydarex.jobs.OfferUpdateWorker
import com.dorredor.android.sydarex.jobs.offer_notifications.AppBadgeTask
import com.dorredor.android.sydarex.jobs.offer_notifications.BoosterNotificationTask
import com.dorredor.android.sydarex.forsta.ForstaRepository
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface
import com.dorredor.android.sydarex.notification.AppNotificationService
import com.dorredor.android.sydarex.ui.home.RedeemPointsStateFetching
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationInterface
import com.dorredor.android.sydarex.ui.newoffers.OfferStateFetching
import com.dorredor.android.sydarex.utils.BarcodeHelper

import dagger.Component

import javax.inject.Singleton

/**
 * Component give us a bridge between the graphs of component. At any given point if we need to tell Component Class
 * what are the client who would like to inject its dependency here it is done.
 */
@Singleton
@Component(
    modules = [AccessModule::class, AnalyticsModule::class,
        ApplicationModule::class,
        AuthenticationTokenModule::class,
        CardModule::class, CatalogueModule::class,
        DeepLinkModule::class, GameModule::class,
        BiometricModule::class, MemberModule::class,
        NetworkModule::class, NotificationModule::class,
        OfferModule::class,
        PartnerModule::class, StartupModule::class,
        SurveyModule::class, TransactionModule::class,
        VelocityModule::class, StateManagementModule::class, WalletModule::class,
        CacheModule::class,
        FuelDocketModule::class, FuelModule::class,
        NotificationViewContentModule::class, UtilsModule::class, ForstaModule::class, CloseAccountModule::class, BadgeModule::class]
)

interface ApplicationComponent {

    /**
     * Notify ApplicationComponent to grant entry to application class.
     */
    fun inject(app: SydarexApp)

    /**
     * Notify ApplicationComponent to grant entry to DDWidgetPinnedReceiver class.
     */
    fun inject(widgetPinnedReceiver: DDWidgetPinnedReceiver)

    /**
     * Notify ApplicationComponent to grant entry to DDWidgetProvider class.
     */
    fun inject(widgetProvider: DDWidgetProvider)

    /**
     * Notify ApplicationComponent to grant entry to `AppNotificationService` class.
     */
    fun inject(notificationService: AppNotificationService)

    /**
     * Notify ApplicationComponent to grant entry to the offer refresh jobs and their tasks.
     */
    fun inject(offerUpdateJob: OfferUpdateJob)

    fun inject(offerUpdateWorker: OfferUpdateWorker)

    fun inject(appBadgeTask: AppBadgeTask)

    fun inject(boosterNotificationTask: BoosterNotificationTask)

    fun inject(fingerprintDialogFragment: DDFingerprintAuthenticationDialogFragment)

    @ApplicationContext
    fun context(): Context

    /**
     * Returns the same object as context(), typed as Application and resolved through
     * ApplicationModule.provideApplication.
     */
    fun application(): Application

    /**
     * Provide Network Status as Boolean type.
     */
    @NetworkStatus
    fun provideNetworkStatus(): Boolean

    /**
     * Provide Device `with or without` Accelerometer Availability status as Boolean type.
     */
    @DeviceAccelerometerAvailability
    fun deviceHasAccelerometer(): Boolean

    /**
     * Bound to the SharedConfiguration object itself, so this is the same instance that code
     * reaches by naming SharedConfiguration directly.
     */
    val sharedConfiguration: SharedConfiguration

    /**
     * A ConfigurationImpl built over configurationDataStore. Both are singletons, so it wraps the
     * same store exposed below.
     */
    val configuration: Configuration

    /**
     * Built on the shared SharedPreferencesDataStore, as are the access, analytics and biometric
     * data stores.
     */
    val configurationDataStore: ConfigurationDataStore

    /**
     * The implementation is chosen once, on first request, from SharedConfiguration.environment.
     * Stub gets MockAccessService; every other environment gets AccessService.
     */
    val accessRepository: AccessRepository

    /**
     * An AuthenticationTokenService. This same instance is also passed into AccessService when
     * that implementation is chosen.
     */
    val authenticationTokenRepository: AuthenticationTokenRepository

    val startupRepository: StartupRepository

    val biometricDataStore: BiometricDataStore

    /**
     * A singleton that keeps the BiometricManager it received at creation, even though the
     * BiometricManager binding itself is unscoped.
     */
    val biometricAvailableUseCase: BiometricAvailableUseCase

    val notificationViewContentRepository: NotificationViewContentRepository

    /**
     * Expose [singleSignOnRepository] to subscribers, with provides for this is already bound in the [AccessModule].
     *
     * @return [SingleSignOnRepository] of the Application
     */
    val singleSignOnRepository: SingleSignOnRepository

    /**
     * Expose [memberRepository] to subscribers, with provides for this is already bound in the [MemberModule].
     *
     * @return [MemberRepository] of the Application
     */
    val memberRepository: MemberRepository

    val offerRepository: OfferRepository

    val walletRepository: WalletRepository

    /**
     * Expose [cardRepository] to subscribers, with provides for this is already bound in the [CardModule].
     *
     * @return [CardRepository] of the Application
     */
    val cardRepository: CardRepository

    /**
     * Expose [gameRepository] to subscribers, with provides for this is already bound in the [GameModule].
     *
     * @return [GameRepository] of the Application
     */
    val gameRepository: GameRepository

    /**
     * Expose [addressSearchRepository] to subscribers, with provides for this is already bound in the [MemberModule].
     *
     * @return [AddressSearchRepository] of the Application
     */
    val addressSearchRepository: AddressSearchRepository

    /**
     * Expose [preferenceRepository] to subscribers, with provides for this is already bound in the [MemberModule].
     *
     * @return [PreferenceRepository] of the Application
     */
    val preferenceRepository: PreferenceRepository

    /**
     * Expose [notificationRepository] to subscribers, with provides for this is already bound in the [NotificationModule].
     *
     * @return [NotificationRepository] of the Application
     */
    val notificationRepository: NotificationRepository

    /**
     * Expose [analyticsRepository] to subscribers, with provides for this is already bound in the [AnalyticsModule].
     *
     * @return [AnalyticsRepository] of the Application
     */
    val analyticsRepository: AnalyticsRepository

    /**
     * Expose [barcodeHelper] to subscribers, present in the [BarcodeHelper].
     *
     * @return [BarcodeHelper] of the Application
     */
    val barcodeHelper: BarcodeHelper

    /**
     * Expose [partnerRepository] to subscribers, with provides for this is already bound in the [PartnerModule].
     *
     * @return [PartnerRepository] of the Application
     */
    val partnerRepository: PartnerRepository

    /**
     * Expose [transactionRepository] to subscribers, with provides for this is already bound in the [TransactionModule].
     *
     * @return [TransactionRepository] of the Application
     */
    val transactionRepository: TransactionRepository

    /**
     * Bound to GameController in ApplicationModule as a singleton, so every consumer shares one
     * controller and its state.
     */
    val gameController: GameControllerInterface

    /**
     * Expose [surveyRepository] to subscribers, with provides for this is already bound in the [SurveyModule].
     *
     * @return [SurveyRepository] of the Application
     */
    val surveyRepository: SurveyRepository

    /**
     * Expose [fuelDocketRepository] to subscribers, with provides for this is already bound in the [FuelDocketModule].
     *
     * @return [FuelDocketRepository] of the Application
     */
    val fuelDocketRepository: FuelDocketRepository

    /**
     * The legacy fuel screens' repository, bound in the [FuelModule].
     */
    val fuelRepository: FuelRepository

    /**
     * Expose [analyticsDataStore] to subscribers, with provides for this is already bound in the [AnalyticsModule].
     *
     * @return [AnalyticsDataStore] of the Application
     */
    @Deprecated("Remove when usages have been refactored to CLEAN")
    val analyticsDataStore: AnalyticsDataStore

    /**
     * Expose [forstaRepository] to subscribers, with provides for this is already bound in the [ForstaModule].
     *
     * @return [ForstaRepository] of the Application
     */
    val forstaRepository: ForstaRepository

    /**
     * Expose [velocityRepository] to subscribers, with provides for this is already bound in the [VelocityModule].
     *
     * @return [VelocityRepository] of the Application
     */
    val velocityRepository: VelocityRepository

    /**
     * Expose [closeAccountRepository] to subscribers, present in the [CloseAccountModule].
     *
     * @return [CloseAccountRepository] of the Application
     */
    val closeAccountRepository: CloseAccountRepository

    /**
     * Expose [deepLinkRepository] to subscribers, with provides for this is already bound in the [DeepLinkModule].
     *
     * @return [DeepLinkRepository] of the Application
     */
    val deepLinkRepository: DeepLinkRepository

    /**
     * A single OfferStateFetcher, created with no dependencies and shared by every consumer.
     */
    val offerStateFetcher: OfferStateFetching

    /**
     * A single RedeemPointsStateFetcher, created with no dependencies and shared by every
     * consumer.
     */
    val redeemPointsStateFetcher: RedeemPointsStateFetching

    val catalogueRepository: CatalogueRepository

    /**
     * Dagger resolves this by its type, LocationUseCase, and not by the property name.
     */
    val catalogueLocationUseCase: LocationUseCase

    /**
     * Expose [notificationManager] to subscribers, with provides for this is already bound in the [ApplicationModule].
     *
     * @return [SydarexNotificationInterface] of the Application
     */
    val notificationManager: SydarexNotificationInterface

    /**
     * Expose [stateManagementRepository] to subscribers, with provides bound in the [StateManagementModule].
     *
     * @return [StateManagementRepository] of the Application
     */
    val stateManagementRepository : StateManagementRepository
}
