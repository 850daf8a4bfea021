/*
 * Builds and holds the application's dependency graph with Dagger. Builder collects module
 * instances and supplies a default for every module except ApplicationModule. build() then creates
 * ApplicationComponentImpl, whose initialize() links one Provider per binding in dependency order.
 * Most providers are wrapped in DoubleCheck, so each component hands out one shared instance per
 * binding. Public getters return provider results. The inject methods fill fields on objects the
 * Android platform creates, such as widgets, services, jobs and dialogs. Every getter and inject
 * call reads the provider fields that initialize() sets, so the constructor must finish before
 * either is used.
 */
package com.dorredor.android.sydarex.di.component;

import com.dorredor.android.sydarex.datalayer.badge.BadgeDataStore;
import com.dorredor.android.sydarex.di.module.BadgeModule;
import com.dorredor.android.sydarex.di.module.BadgeModule_ProvideBadgeDataStoreFactory;
import com.dorredor.android.sydarex.di.module.BadgeModule_ProvideBadgeRepositoryFactory;
import com.dorredor.android.sydarex.domain.badge.BadgeRepository;
import com.dorredor.android.sydarex.jobs.OfferUpdateJob;
import com.dorredor.android.sydarex.jobs.OfferUpdateJob_MembersInjector;
import com.dorredor.android.sydarex.jobs.OfferUpdateWorker;
import com.dorredor.android.sydarex.jobs.OfferUpdateWorker_MembersInjector;
import com.dorredor.android.sydarex.jobs.offer_notifications.AppBadgeTask;
import com.dorredor.android.sydarex.jobs.offer_notifications.AppBadgeTask_MembersInjector;
import com.dorredor.android.sydarex.jobs.offer_notifications.BoosterNotificationTask;
import com.dorredor.android.sydarex.jobs.offer_notifications.BoosterNotificationTask_MembersInjector;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

import androidx.biometric.BiometricManager;

import au.com.sydarex.config.SharedConfiguration;

import com.dorredor.android.sydarex.SydarexApp;
import com.dorredor.android.sydarex.datalayer.access.AccessDataStore;
import com.dorredor.android.sydarex.datalayer.analytics.AnalyticsDataStore;
import com.dorredor.android.sydarex.datalayer.biometric.BiometricAvailableUseCase;
import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore;
import com.dorredor.android.sydarex.datalayer.catalogue.CatalogueDataStore;
import com.dorredor.android.sydarex.datalayer.common.ConfigurationDataStore;
import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;
import com.dorredor.android.sydarex.datalayer.deeplink.DeepLinkDataStore;
import com.dorredor.android.sydarex.datalayer.game.GameDataStore;
import com.dorredor.android.sydarex.datalayer.member.MemberDataStore;
import com.dorredor.android.sydarex.datalayer.member.PreferenceDataStore;
import com.dorredor.android.sydarex.datalayer.offers.OfferCategoryDataStore;
import com.dorredor.android.sydarex.datalayer.offers.OfferDataStore;
import com.dorredor.android.sydarex.datalayer.partner.PartnerDataStore;
import com.dorredor.android.sydarex.datalayer.startup.StartupDataStore;
import com.dorredor.android.sydarex.datalayer.surveys.SurveyDataStore;
import com.dorredor.android.sydarex.datalayer.velocity.VelocityDataStore;
import com.dorredor.android.sydarex.dd.component.keystore.DDKeyStore;
import com.dorredor.android.sydarex.dd.component.widget.DDWidgetPinnedReceiver;
import com.dorredor.android.sydarex.dd.component.widget.DDWidgetPinnedReceiver_MembersInjector;
import com.dorredor.android.sydarex.dd.component.widget.DDWidgetProvider;
import com.dorredor.android.sydarex.dd.component.widget.DDWidgetProvider_MembersInjector;
import com.dorredor.android.sydarex.di.module.AccessModule;
import com.dorredor.android.sydarex.di.module.AccessModule_ProvideAccessDataStoreFactory;
import com.dorredor.android.sydarex.di.module.AccessModule_ProvideAccessRepositoryFactory;
import com.dorredor.android.sydarex.di.module.AccessModule_ProvideSingleSignOnRepositoryFactory;
import com.dorredor.android.sydarex.di.module.AnalyticsModule;
import com.dorredor.android.sydarex.di.module.AnalyticsModule_ProvideAnalyticsDataStoreFactory;
import com.dorredor.android.sydarex.di.module.AnalyticsModule_ProvideAnalyticsRepositoryFactory;
import com.dorredor.android.sydarex.di.module.ApplicationModule;
import com.dorredor.android.sydarex.di.module.ApplicationModule_ProvideApplicationFactory;
import com.dorredor.android.sydarex.di.module.ApplicationModule_ProvideBiometricManagerFactory;
import com.dorredor.android.sydarex.di.module.ApplicationModule_ProvideConfigurationDataStoreFactory;
import com.dorredor.android.sydarex.di.module.ApplicationModule_ProvideConfigurationFactory;
import com.dorredor.android.sydarex.di.module.ApplicationModule_ProvideContextFactory;
import com.dorredor.android.sydarex.di.module.ApplicationModule_ProvideGameControllerFactory;
import com.dorredor.android.sydarex.di.module.ApplicationModule_ProvideKeyStoreFactory;
import com.dorredor.android.sydarex.di.module.ApplicationModule_ProvideNotificationManagerFactory;
import com.dorredor.android.sydarex.di.module.ApplicationModule_ProvideOfferStateFetcherFactory;
import com.dorredor.android.sydarex.di.module.ApplicationModule_ProvideRedeemPointsStateFetcherFactory;
import com.dorredor.android.sydarex.di.module.ApplicationModule_ProvideSharedConfigurationFactory;
import com.dorredor.android.sydarex.di.module.ApplicationModule_ProvideSharedPreferencesDataStoreFactory;
import com.dorredor.android.sydarex.di.module.ApplicationModule_ProvideVibratorFactory;
import com.dorredor.android.sydarex.di.module.ApplicationModule_ProvidesSharedPreferencesFactory;
import com.dorredor.android.sydarex.di.module.AuthenticationTokenModule;
import com.dorredor.android.sydarex.di.module.AuthenticationTokenModule_ProvideAuthenticationTokenRepositoryFactory;
import com.dorredor.android.sydarex.di.module.BiometricModule;
import com.dorredor.android.sydarex.di.module.BiometricModule_ProvideBiometricAvailableUseCaseFactory;
import com.dorredor.android.sydarex.di.module.BiometricModule_ProvideBiometricDataStoreFactory;
import com.dorredor.android.sydarex.di.module.CacheModule;
import com.dorredor.android.sydarex.di.module.CacheModule_ProvidesCacheFactory;
import com.dorredor.android.sydarex.di.module.CardModule;
import com.dorredor.android.sydarex.di.module.CardModule_ProvideCardRepositoryFactory;
import com.dorredor.android.sydarex.di.module.CatalogueModule;
import com.dorredor.android.sydarex.di.module.CatalogueModule_ProvideCatalogueDataStoreFactory;
import com.dorredor.android.sydarex.di.module.CatalogueModule_ProvideCatalogueLastLocationUseCaseFactory;
import com.dorredor.android.sydarex.di.module.CatalogueModule_ProvideCatalogueRepositoryFactory;
import com.dorredor.android.sydarex.di.module.CloseAccountModule;
import com.dorredor.android.sydarex.di.module.CloseAccountModule_ProvideCloseAccountRepositoryFactory;
import com.dorredor.android.sydarex.di.module.DeepLinkModule;
import com.dorredor.android.sydarex.di.module.DeepLinkModule_ProvideDeepLinkDataStoreFactory;
import com.dorredor.android.sydarex.di.module.DeepLinkModule_ProvideDeepLinkRepositoryFactory;
import com.dorredor.android.sydarex.di.module.DeepLinkModule_ProvidesGsonFactory;
import com.dorredor.android.sydarex.di.module.FuelDocketModule;
import com.dorredor.android.sydarex.di.module.FuelModule;
import com.dorredor.android.sydarex.di.module.FuelModule_ProvideFuelRepositoryFactory;
import com.dorredor.android.sydarex.domain.fuel.FuelRepository;
import com.dorredor.android.sydarex.ui.custom.DDFingerprintAuthenticationDialogFragment;
import com.dorredor.android.sydarex.ui.custom.DDFingerprintAuthenticationDialogFragment_MembersInjector;
import com.dorredor.android.sydarex.di.module.FuelDocketModule_ProvideFuelDocketRepositoryFactory;
import com.dorredor.android.sydarex.di.module.GameModule;
import com.dorredor.android.sydarex.di.module.GameModule_ProvideGameDataStoreFactory;
import com.dorredor.android.sydarex.di.module.GameModule_ProvideGameRepositoryFactory;
import com.dorredor.android.sydarex.di.module.MemberModule;
import com.dorredor.android.sydarex.di.module.MemberModule_ProvideAddressSearchRepositoryFactory;
import com.dorredor.android.sydarex.di.module.MemberModule_ProvideMemberDataStoreFactory;
import com.dorredor.android.sydarex.di.module.MemberModule_ProvideMemberRepositoryFactory;
import com.dorredor.android.sydarex.di.module.MemberModule_ProvidePreferenceDataStoreFactory;
import com.dorredor.android.sydarex.di.module.MemberModule_ProvidePreferenceRepositoryFactory;
import com.dorredor.android.sydarex.di.module.NetworkModule;
import com.dorredor.android.sydarex.di.module.NetworkModule_ProvideAccessAuthRetrofitFactory;
import com.dorredor.android.sydarex.di.module.NetworkModule_ProvideApigeeRetrofitFactory;
import com.dorredor.android.sydarex.di.module.NetworkModule_ProvideAppConfigurationRetrofitFactory;
import com.dorredor.android.sydarex.di.module.NetworkModule_ProvideBasicAuthRetrofitFactory;
import com.dorredor.android.sydarex.di.module.NetworkModule_ProvideColesRetrofitFactory;
import com.dorredor.android.sydarex.di.module.NetworkModule_ProvideSydarexWebRetrofitFactory;
import com.dorredor.android.sydarex.di.module.NetworkModule_ProvideSalefinderRetrofitFactory;
import com.dorredor.android.sydarex.di.module.NetworkModule_ProvideUserAuthRetrofitFactory;
import com.dorredor.android.sydarex.di.module.NotificationModule;
import com.dorredor.android.sydarex.di.module.NotificationModule_ProvideNotificationRepositoryFactory;
import com.dorredor.android.sydarex.di.module.NotificationViewContentModule;
import com.dorredor.android.sydarex.di.module.NotificationViewContentModule_ProvidesNotificationViewContentRepositoryFactory;
import com.dorredor.android.sydarex.di.module.OfferModule;
import com.dorredor.android.sydarex.di.module.OfferModule_ProvideOfferCategoryDataStoreFactory;
import com.dorredor.android.sydarex.di.module.OfferModule_ProvideOfferDataStoreFactory;
import com.dorredor.android.sydarex.di.module.OfferModule_ProvideOfferRepositoryFactory;
import com.dorredor.android.sydarex.di.module.PartnerModule;
import com.dorredor.android.sydarex.di.module.PartnerModule_ProvidePartnerDataStoreFactory;
import com.dorredor.android.sydarex.di.module.PartnerModule_ProvidePartnerRepositoryFactory;
import com.dorredor.android.sydarex.di.module.StartupModule;
import com.dorredor.android.sydarex.di.module.StartupModule_ProvideStartupDataStoreFactory;
import com.dorredor.android.sydarex.di.module.StartupModule_ProvideStartupRepositoryFactory;
import com.dorredor.android.sydarex.di.module.StateManagementModule;
import com.dorredor.android.sydarex.di.module.StateManagementModule_ProvideStateManagementRepositoryFactory;
import com.dorredor.android.sydarex.di.module.SurveyModule;
import com.dorredor.android.sydarex.di.module.SurveyModule_ProvideSurveyDataStoreFactory;
import com.dorredor.android.sydarex.di.module.SurveyModule_ProvideSurveyRepositoryFactory;
import com.dorredor.android.sydarex.di.module.TransactionModule;
import com.dorredor.android.sydarex.di.module.TransactionModule_ProvideTransactionRepositoryFactory;
import com.dorredor.android.sydarex.di.module.UtilsModule;
import com.dorredor.android.sydarex.di.module.UtilsModule_ProvideBarcodeHelperFactory;
import com.dorredor.android.sydarex.di.module.VelocityModule;
import com.dorredor.android.sydarex.di.module.VelocityModule_ProvideVelocityDataStoreFactory;
import com.dorredor.android.sydarex.di.module.VelocityModule_ProvideVelocityRepositoryFactory;
import com.dorredor.android.sydarex.di.module.WalletModule;
import com.dorredor.android.sydarex.di.module.WalletModule_ProvideWalletRepositoryFactory;
import com.dorredor.android.sydarex.domain.access.AccessRepository;
import com.dorredor.android.sydarex.domain.access.AuthenticationTokenRepository;
import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.card.CardRepository;
import com.dorredor.android.sydarex.domain.catalogue.CatalogueRepository;
import com.dorredor.android.sydarex.domain.catalogue.usecase.LocationUseCase;
import com.dorredor.android.sydarex.domain.close_account.CloseAccountRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.deeplink.DeepLinkRepository;
import com.dorredor.android.sydarex.domain.fuel.FuelDocketRepository;
import com.dorredor.android.sydarex.domain.game.GameRepository;
import com.dorredor.android.sydarex.domain.game.usecase.SetupGameUseCase;
import com.dorredor.android.sydarex.domain.game.usecase.SetupGameUseCase_Factory;
import com.dorredor.android.sydarex.domain.game.usecase.StartGameSessionUseCase;
import com.dorredor.android.sydarex.domain.game.usecase.StartGameSessionUseCase_Factory;
import com.dorredor.android.sydarex.domain.member.AddressSearchRepository;
import com.dorredor.android.sydarex.domain.member.MemberRepository;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.notification.NotificationRepository;
import com.dorredor.android.sydarex.domain.offers.OfferRepository;
import com.dorredor.android.sydarex.domain.partner.PartnerRepository;
import com.dorredor.android.sydarex.domain.startup.StartupRepository;
import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository;
import com.dorredor.android.sydarex.domain.surveys.SurveyRepository;
import com.dorredor.android.sydarex.domain.transactions.TransactionRepository;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;
import com.dorredor.android.sydarex.domain.viewcontent.NotificationViewContentRepository;
import com.dorredor.android.sydarex.domain.wallet.WalletRepository;
import com.dorredor.android.sydarex.forsta.ForstaModule;
import com.dorredor.android.sydarex.forsta.ForstaModule_ProvideFeedbackRepositoryFactory;
import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.gamification.common.GameController;
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;
import com.dorredor.android.sydarex.gamification.common.GameController_Factory;
import com.dorredor.android.sydarex.notification.AppNotificationService;
import com.dorredor.android.sydarex.notification.AppNotificationService_MembersInjector;
import com.dorredor.android.sydarex.ui.home.RedeemPointsStateFetching;
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationInterface;
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationManager;
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationManager_Factory;
import com.dorredor.android.sydarex.ui.newoffers.OfferStateFetching;
import com.dorredor.android.sydarex.utils.BarcodeHelper;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

import retrofit2.Retrofit;

/**
 * Entry point for creating the component. It has no instance state of its own; all graph state
 * lives in the ApplicationComponentImpl that Builder.build() returns.
 */
public final class DaggerApplicationComponent {
  /**
   * The private constructor means the class can only be used through the static builder() method.
   */
  private DaggerApplicationComponent() {
  }

  /**
   * Each call returns a new, empty Builder. Components built from separate builders share no
   * cached instances, so two graphs would hold two different repositories, caches and Retrofit
   * clients.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the graph is built. Each field stays null until its setter is
   * called or build() fills it. Calling a setter twice keeps the second module.
   */
  public static final class Builder {
    private AccessModule accessModule;

    private AnalyticsModule analyticsModule;

    /**
     * The only module build() cannot create itself. build() throws unless applicationModule(...)
     * was called first, because this module supplies the Context, Application and other platform
     * objects that most bindings depend on.
     */
    private ApplicationModule applicationModule;

    private AuthenticationTokenModule authenticationTokenModule;

    private CardModule cardModule;

    private CatalogueModule catalogueModule;

    private DeepLinkModule deepLinkModule;

    private GameModule gameModule;

    private BiometricModule biometricModule;

    private MemberModule memberModule;

    private NetworkModule networkModule;

    private NotificationModule notificationModule;

    private OfferModule offerModule;

    private PartnerModule partnerModule;

    private StartupModule startupModule;

    private SurveyModule surveyModule;

    private TransactionModule transactionModule;

    private VelocityModule velocityModule;

    private StateManagementModule stateManagementModule;

    private WalletModule walletModule;

    private CacheModule cacheModule;

    private FuelDocketModule fuelDocketModule;

    private NotificationViewContentModule notificationViewContentModule;

    private UtilsModule utilsModule;

    private ForstaModule forstaModule;

    private CloseAccountModule closeAccountModule;

    /**
     * The last module field. The build() defaults, the field order of the ApplicationComponentImpl
     * constructor and its parameter list all follow the same sequence of 27 modules. Adding a
     * module means extending all of them.
     */
    private BadgeModule badgeModule;

    private Builder() {
    }

    /**
     * Every setter follows this pattern. Preconditions.checkNotNull throws NullPointerException on
     * a null argument, so a null can never replace a module. The setter returns the same builder
     * so calls can be chained.
     */
    public Builder accessModule(AccessModule accessModule) {
      this.accessModule = Preconditions.checkNotNull(accessModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    /**
     * This is the setter callers must use. Every other module has a no-argument default in
     * build(), but an ApplicationModule missing here makes build() fail.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder authenticationTokenModule(AuthenticationTokenModule authenticationTokenModule) {
      this.authenticationTokenModule = Preconditions.checkNotNull(authenticationTokenModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder catalogueModule(CatalogueModule catalogueModule) {
      this.catalogueModule = Preconditions.checkNotNull(catalogueModule);
      return this;
    }

    public Builder deepLinkModule(DeepLinkModule deepLinkModule) {
      this.deepLinkModule = Preconditions.checkNotNull(deepLinkModule);
      return this;
    }

    public Builder gameModule(GameModule gameModule) {
      this.gameModule = Preconditions.checkNotNull(gameModule);
      return this;
    }

    public Builder biometricModule(BiometricModule biometricModule) {
      this.biometricModule = Preconditions.checkNotNull(biometricModule);
      return this;
    }

    public Builder memberModule(MemberModule memberModule) {
      this.memberModule = Preconditions.checkNotNull(memberModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder offerModule(OfferModule offerModule) {
      this.offerModule = Preconditions.checkNotNull(offerModule);
      return this;
    }

    public Builder partnerModule(PartnerModule partnerModule) {
      this.partnerModule = Preconditions.checkNotNull(partnerModule);
      return this;
    }

    public Builder startupModule(StartupModule startupModule) {
      this.startupModule = Preconditions.checkNotNull(startupModule);
      return this;
    }

    public Builder surveyModule(SurveyModule surveyModule) {
      this.surveyModule = Preconditions.checkNotNull(surveyModule);
      return this;
    }

    public Builder transactionModule(TransactionModule transactionModule) {
      this.transactionModule = Preconditions.checkNotNull(transactionModule);
      return this;
    }

    public Builder velocityModule(VelocityModule velocityModule) {
      this.velocityModule = Preconditions.checkNotNull(velocityModule);
      return this;
    }

    public Builder stateManagementModule(StateManagementModule stateManagementModule) {
      this.stateManagementModule = Preconditions.checkNotNull(stateManagementModule);
      return this;
    }

    public Builder walletModule(WalletModule walletModule) {
      this.walletModule = Preconditions.checkNotNull(walletModule);
      return this;
    }

    public Builder cacheModule(CacheModule cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    public Builder fuelDocketModule(FuelDocketModule fuelDocketModule) {
      this.fuelDocketModule = Preconditions.checkNotNull(fuelDocketModule);
      return this;
    }

    public Builder notificationViewContentModule(NotificationViewContentModule notificationViewContentModule) {
      this.notificationViewContentModule = Preconditions.checkNotNull(notificationViewContentModule);
      return this;
    }

    public Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    /**
     * Supplies the module behind the ForstaRepository binding. The component reaches that binding
     * through the provideFeedbackRepository factory.
     */
    public Builder forstaModule(ForstaModule forstaModule) {
      this.forstaModule = Preconditions.checkNotNull(forstaModule);
      return this;
    }

    public Builder closeAccountModule(CloseAccountModule closeAccountModule) {
      this.closeAccountModule = Preconditions.checkNotNull(closeAccountModule);
      return this;
    }

    /**
     * BadgeModule supplies both the badge data store and the badge repository. The repository is
     * injected into the offer job, the offer worker and both notification tasks.
     */
    public Builder badgeModule(BadgeModule badgeModule) {
      this.badgeModule = Preconditions.checkNotNull(badgeModule);
      return this;
    }

    /**
     * Turns the collected modules into a component. Null fields are replaced with freshly
     * constructed modules. The defaults are written back into the builder's fields, so a second
     * build() on the same builder reuses those module instances but still creates a separate
     * ApplicationComponentImpl with its own cached objects.
     */
    public ApplicationComponent build() {
      if (accessModule == null) {
        this.accessModule = new AccessModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      // Checked here, between the other defaults, rather than defaulted. Dagger's
      // checkBuilderRequirement throws IllegalStateException when the module is null. For example,
      // builder().build() without applicationModule(...) fails at this line after the access and
      // analytics modules have already been defaulted.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (authenticationTokenModule == null) {
        this.authenticationTokenModule = new AuthenticationTokenModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (catalogueModule == null) {
        this.catalogueModule = new CatalogueModule();
      }
      if (deepLinkModule == null) {
        this.deepLinkModule = new DeepLinkModule();
      }
      if (gameModule == null) {
        this.gameModule = new GameModule();
      }
      if (biometricModule == null) {
        this.biometricModule = new BiometricModule();
      }
      if (memberModule == null) {
        this.memberModule = new MemberModule();
      }
      if (networkModule == null) {
        // NetworkModule is defaulted like the rest. Its methods create every Retrofit client, so
        // all network configuration comes from the Configuration and SharedConfiguration bindings
        // passed in, not from module state set by the caller.
        this.networkModule = new NetworkModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (offerModule == null) {
        this.offerModule = new OfferModule();
      }
      if (partnerModule == null) {
        this.partnerModule = new PartnerModule();
      }
      if (startupModule == null) {
        this.startupModule = new StartupModule();
      }
      if (surveyModule == null) {
        this.surveyModule = new SurveyModule();
      }
      if (transactionModule == null) {
        this.transactionModule = new TransactionModule();
      }
      if (velocityModule == null) {
        this.velocityModule = new VelocityModule();
      }
      if (stateManagementModule == null) {
        this.stateManagementModule = new StateManagementModule();
      }
      if (walletModule == null) {
        this.walletModule = new WalletModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (fuelDocketModule == null) {
        this.fuelDocketModule = new FuelDocketModule();
      }
      if (notificationViewContentModule == null) {
        this.notificationViewContentModule = new NotificationViewContentModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      if (forstaModule == null) {
        this.forstaModule = new ForstaModule();
      }
      if (closeAccountModule == null) {
        this.closeAccountModule = new CloseAccountModule();
      }
      if (badgeModule == null) {
        this.badgeModule = new BadgeModule();
      }
      // Passes all 27 modules positionally. Example: builder().applicationModule(m).build()
      // reaches this line with m plus 26 default modules. The parameter types are all distinct, so
      // a swapped argument fails to compile instead of wiring the wrong module.
      return new ApplicationComponentImpl(accessModule, analyticsModule, applicationModule, authenticationTokenModule, cardModule, catalogueModule, deepLinkModule, gameModule, biometricModule, memberModule, networkModule, notificationModule, offerModule, partnerModule, startupModule, surveyModule, transactionModule, velocityModule, stateManagementModule, walletModule, cacheModule, fuelDocketModule, notificationViewContentModule, utilsModule, forstaModule, closeAccountModule, badgeModule);
    }
  }

  /**
   * Implements ApplicationComponent by holding one Provider per binding. Fields are assigned once
   * in initialize() and never reassigned. Any state shared between callers, such as cached
   * repositories or Retrofit clients, lives inside these providers.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Set only in initialize(), which the constructor always runs, so this and every other
     * provider field is non-null once the instance exists.
     */
    private Provider<SharedConfiguration> provideSharedConfigurationProvider;

    /**
     * Not wrapped in DoubleCheck. Each get() asks the ApplicationModule factory again instead of
     * returning a cached value. The same holds for provideApplicationProvider,
     * provideBiometricManagerProvider and the two game use case providers.
     */
    private Provider<Context> provideContextProvider;

    private Provider<SydarexNotificationManager> sydarexNotificationManagerProvider;

    private Provider<SydarexNotificationInterface> provideNotificationManagerProvider;

    private Provider<DDKeyStore> provideKeyStoreProvider;

    private Provider<SharedPreferences> providesSharedPreferencesProvider;

    private Provider<SharedPreferencesDataStore> provideSharedPreferencesDataStoreProvider;

    private Provider<ConfigurationDataStore> provideConfigurationDataStoreProvider;

    private Provider<Configuration> provideConfigurationProvider;

    private Provider<OfferStateFetching> provideOfferStateFetcherProvider;

    private Provider<RedeemPointsStateFetching> provideRedeemPointsStateFetcherProvider;

    private Provider<AccessDataStore> provideAccessDataStoreProvider;

    private Provider<Application> provideApplicationProvider;

    private Provider<AuthenticationTokenRepository> provideAuthenticationTokenRepositoryProvider;

    private Provider<StartupDataStore> provideStartupDataStoreProvider;

    private Provider<AccessRepository> provideAccessRepositoryProvider;

    /**
     * One of eight Retrofit providers that share the same type and differ only in the factory and
     * inputs used to build them. Dependents are chosen by passing the matching field into their
     * factory, so swapping fields would silently give a repository the wrong client.
     */
    private Provider<Retrofit> provideApigeeRetrofitProvider;

    private Provider<AddressSearchRepository> provideAddressSearchRepositoryProvider;

    private Provider<AnalyticsDataStore> provideAnalyticsDataStoreProvider;

    private Provider<AnalyticsRepository> provideAnalyticsRepositoryProvider;

    private Provider<Retrofit> provideBasicAuthRetrofitProvider;

    private Provider<Retrofit> provideUserAuthRetrofitProvider;

    /**
     * The single okhttp3 Cache, created from the Context. It is shared by the access-auth Retrofit
     * client and several repositories, including preference, velocity, fuel docket and
     * notification view content.
     */
    private Provider<Cache> providesCacheProvider;

    private Provider<Retrofit> provideAccessAuthRetrofitProvider;

    private Provider<NotificationRepository> provideNotificationRepositoryProvider;

    private Provider<MemberDataStore> provideMemberDataStoreProvider;

    private Provider<CardRepository> provideCardRepositoryProvider;

    private Provider<LocationUseCase> provideCatalogueLastLocationUseCaseProvider;

    private Provider<Retrofit> provideColesRetrofitProvider;

    private Provider<Retrofit> provideSalefinderRetrofitProvider;

    private Provider<CatalogueDataStore> provideCatalogueDataStoreProvider;

    private Provider<CatalogueRepository> provideCatalogueRepositoryProvider;

    private Provider<DeepLinkDataStore> provideDeepLinkDataStoreProvider;

    private Provider<Gson> providesGsonProvider;

    private Provider<DeepLinkRepository> provideDeepLinkRepositoryProvider;

    private Provider<GameDataStore> provideGameDataStoreProvider;

    private Provider<GameRepository> provideGameRepositoryProvider;

    private Provider<BiometricDataStore> provideBiometricDataStoreProvider;

    private Provider<BiometricManager> provideBiometricManagerProvider;

    private Provider<BiometricAvailableUseCase> provideBiometricAvailableUseCaseProvider;

    private Provider<MemberRepository> provideMemberRepositoryProvider;

    private Provider<OfferDataStore> provideOfferDataStoreProvider;

    private Provider<OfferCategoryDataStore> provideOfferCategoryDataStoreProvider;

    private Provider<SingleSignOnRepository> provideSingleSignOnRepositoryProvider;

    private Provider<OfferRepository> provideOfferRepositoryProvider;

    private Provider<Retrofit> provideSydarexWebRetrofitProvider;

    private Provider<PartnerDataStore> providePartnerDataStoreProvider;

    private Provider<PartnerRepository> providePartnerRepositoryProvider;

    private Provider<PreferenceDataStore> providePreferenceDataStoreProvider;

    private Provider<PreferenceRepository> providePreferenceRepositoryProvider;

    private Provider<Retrofit> provideAppConfigurationRetrofitProvider;

    private Provider<StartupRepository> provideStartupRepositoryProvider;

    private Provider<SurveyDataStore> provideSurveyDataStoreProvider;

    private Provider<StateManagementRepository> provideStateManagementRepositoryProvider;

    private Provider<SurveyRepository> provideSurveyRepositoryProvider;

    private Provider<TransactionRepository> provideTransactionRepositoryProvider;

    private Provider<VelocityDataStore> provideVelocityDataStoreProvider;

    private Provider<VelocityRepository> provideVelocityRepositoryProvider;

    private Provider<WalletRepository> provideWalletRepositoryProvider;

    private Provider<FuelDocketRepository> provideFuelDocketRepositoryProvider;

    private Provider<FuelRepository> provideFuelRepositoryProvider;

    private Provider<NotificationViewContentRepository> providesNotificationViewContentRepositoryProvider;

    private Provider<ForstaRepository> provideFeedbackRepositoryProvider;

    private Provider<CloseAccountRepository> provideCloseAccountRepositoryProvider;

    private Provider<BadgeDataStore> provideBadgeDataStoreProvider;

    private Provider<BadgeRepository> provideBadgeRepositoryProvider;

    private Provider<SetupGameUseCase> setupGameUseCaseProvider;

    private Provider<StartGameSessionUseCase> startGameSessionUseCaseProvider;

    private Provider<Vibrator> provideVibratorProvider;

    /**
     * Holds the concrete GameController. provideGameControllerProvider wraps it again through
     * ApplicationModule, which exposes it as GameControllerInterface. Callers of
     * getGameController() therefore receive whatever the module returns for this cached
     * controller.
     */
    private Provider<GameController> gameControllerProvider;

    private Provider<GameControllerInterface> provideGameControllerProvider;

    private Provider<BarcodeHelper> provideBarcodeHelperProvider;

    /**
     * Kept as a field because context(), deviceHasAccelerometer(), provideNetworkStatus() and
     * application() call the module directly instead of going through a stored provider. No other
     * module is kept; the rest are reachable only inside the factories created in initialize().
     */
    private final ApplicationModule applicationModule;

    /**
     * Stores the ApplicationModule and then links all providers. No dependency object is created
     * here, because providers are lazy. Nothing runs until the first getter or inject call
     * triggers get().
     */
    private ApplicationComponentImpl(AccessModule accessModuleParam, AnalyticsModule analyticsModule, ApplicationModule applicationModuleParam, AuthenticationTokenModule authenticationTokenModule, CardModule cardModule, CatalogueModule catalogueModule, DeepLinkModule deepLinkModule, GameModule gameModule, BiometricModule biometricModule, MemberModule memberModule, NetworkModule networkModule, NotificationModule notificationModule, OfferModule offerModule, PartnerModule partnerModule, StartupModule startupModule, SurveyModule surveyModule, TransactionModule transactionModule, VelocityModule velocityModule, StateManagementModule stateManagementModule, WalletModule walletModule, CacheModule cacheModule, FuelDocketModule fuelDocketModule, NotificationViewContentModule notificationViewContentModule, UtilsModule utilsModule, ForstaModule forstaModule, CloseAccountModule closeAccountModule, BadgeModule badgeModule) {
      this.applicationModule = applicationModuleParam;
      initialize(accessModuleParam, analyticsModule, applicationModuleParam, authenticationTokenModule, cardModule, catalogueModule, deepLinkModule, gameModule, biometricModule, memberModule, networkModule, notificationModule, offerModule, partnerModule, startupModule, surveyModule, transactionModule, velocityModule, stateManagementModule, walletModule, cacheModule, fuelDocketModule, notificationViewContentModule, utilsModule, forstaModule, closeAccountModule, badgeModule);

    }

    private void initialize(final AccessModule accessModuleParam, final AnalyticsModule analyticsModule, final ApplicationModule applicationModuleParam, final AuthenticationTokenModule authenticationTokenModule, final CardModule cardModule, final CatalogueModule catalogueModule, final DeepLinkModule deepLinkModule, final GameModule gameModule, final BiometricModule biometricModule, final MemberModule memberModule, final NetworkModule networkModule, final NotificationModule notificationModule, final OfferModule offerModule, final PartnerModule partnerModule, final StartupModule startupModule, final SurveyModule surveyModule, final TransactionModule transactionModule, final VelocityModule velocityModule, final StateManagementModule stateManagementModule, final WalletModule walletModule, final CacheModule cacheModule, final FuelDocketModule fuelDocketModule, final NotificationViewContentModule notificationViewContentModule, final UtilsModule utilsModule, final ForstaModule forstaModule, final CloseAccountModule closeAccountModule, final BadgeModule badgeModule) {
      // Cached, so the SharedConfiguration built on first use is the one handed to the Apigee,
      // basic-auth, user-auth and access-auth Retrofit clients and returned by
      // getSharedConfiguration().
      this.provideSharedConfigurationProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedConfigurationFactory.create(applicationModuleParam));
      this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(applicationModuleParam);
      this.sydarexNotificationManagerProvider = DoubleCheck.provider(SydarexNotificationManager_Factory.create(provideContextProvider));
      this.provideNotificationManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideNotificationManagerFactory.create(applicationModuleParam, sydarexNotificationManagerProvider));
      // The keystore and SharedPreferences built here are combined at 644 into the
      // SharedPreferencesDataStore. Most data stores below, including configuration, access,
      // startup, analytics, member, game, biometric, partner, preference, survey, velocity and
      // badge, are built on top of that store.
      this.provideKeyStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideKeyStoreFactory.create(applicationModuleParam, provideContextProvider));
      this.providesSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvidesSharedPreferencesFactory.create(applicationModuleParam, provideContextProvider));
      this.provideSharedPreferencesDataStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedPreferencesDataStoreFactory.create(applicationModuleParam, provideKeyStoreProvider, providesSharedPreferencesProvider));
      // Configuration is derived from the configuration data store, which reads through the
      // SharedPreferencesDataStore. Since both are cached, every Retrofit client and repository
      // that takes Configuration sees the object resolved on first use.
      this.provideConfigurationDataStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideConfigurationDataStoreFactory.create(applicationModuleParam, provideSharedPreferencesDataStoreProvider));
      this.provideConfigurationProvider = DoubleCheck.provider(ApplicationModule_ProvideConfigurationFactory.create(applicationModuleParam, provideConfigurationDataStoreProvider));
      this.provideOfferStateFetcherProvider = DoubleCheck.provider(ApplicationModule_ProvideOfferStateFetcherFactory.create(applicationModuleParam));
      this.provideRedeemPointsStateFetcherProvider = DoubleCheck.provider(ApplicationModule_ProvideRedeemPointsStateFetcherFactory.create(applicationModuleParam));
      this.provideAccessDataStoreProvider = DoubleCheck.provider(AccessModule_ProvideAccessDataStoreFactory.create(accessModuleParam, provideSharedPreferencesDataStoreProvider));
      this.provideApplicationProvider = ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam);
      this.provideAuthenticationTokenRepositoryProvider = DoubleCheck.provider(AuthenticationTokenModule_ProvideAuthenticationTokenRepositoryFactory.create(authenticationTokenModule, provideAccessDataStoreProvider, provideApplicationProvider));
      this.provideStartupDataStoreProvider = DoubleCheck.provider(StartupModule_ProvideStartupDataStoreFactory.create(startupModule, provideSharedPreferencesDataStoreProvider));
      // The access repository combines the token repository, the access data store and the startup
      // data store from 652. That is why the startup data store is linked here, well before the
      // startup repository that also uses it at 689.
      this.provideAccessRepositoryProvider = DoubleCheck.provider(AccessModule_ProvideAccessRepositoryFactory.create(accessModuleParam, provideAuthenticationTokenRepositoryProvider, provideAccessDataStoreProvider, provideStartupDataStoreProvider));
      // Retrofit client built from Configuration, the token repository and SharedConfiguration. It
      // serves the address search repository at 655, the member repository at 678 and the fuel
      // repository at 699.
      this.provideApigeeRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideApigeeRetrofitFactory.create(networkModule, provideConfigurationProvider, provideAuthenticationTokenRepositoryProvider, provideSharedConfigurationProvider));
      this.provideAddressSearchRepositoryProvider = DoubleCheck.provider(MemberModule_ProvideAddressSearchRepositoryFactory.create(memberModule, provideApigeeRetrofitProvider));
      this.provideAnalyticsDataStoreProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsDataStoreFactory.create(analyticsModule, provideSharedPreferencesDataStoreProvider));
      this.provideAnalyticsRepositoryProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsRepositoryFactory.create(analyticsModule, provideContextProvider, provideAnalyticsDataStoreProvider, provideConfigurationProvider));
      // Basic-auth client built without the token repository, unlike the user-auth client at 659.
      // It is used by the card repository and the game repository.
      this.provideBasicAuthRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideBasicAuthRetrofitFactory.create(networkModule, provideConfigurationProvider, provideSharedConfigurationProvider));
      this.provideUserAuthRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideUserAuthRetrofitFactory.create(networkModule, provideAuthenticationTokenRepositoryProvider, provideConfigurationProvider, provideSharedConfigurationProvider));
      this.providesCacheProvider = DoubleCheck.provider(CacheModule_ProvidesCacheFactory.create(cacheModule, provideContextProvider));
      // Access-auth client, the only Retrofit client here that takes the Context and the shared
      // Cache. It backs single sign-on, state management, transactions, velocity, wallet, fuel
      // docket, notification view content and close account.
      this.provideAccessAuthRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideAccessAuthRetrofitFactory.create(networkModule, provideContextProvider, provideAuthenticationTokenRepositoryProvider, providesCacheProvider, provideConfigurationProvider, provideSharedConfigurationProvider));
      this.provideNotificationRepositoryProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationRepositoryFactory.create(notificationModule, provideContextProvider, provideConfigurationProvider));
      this.provideMemberDataStoreProvider = DoubleCheck.provider(MemberModule_ProvideMemberDataStoreFactory.create(memberModule, provideSharedPreferencesDataStoreProvider));
      // The card repository receives three separate Retrofit clients plus the notification
      // repository, member data store and analytics data store. All of them must be linked above
      // this line.
      this.provideCardRepositoryProvider = DoubleCheck.provider(CardModule_ProvideCardRepositoryFactory.create(cardModule, provideBasicAuthRetrofitProvider, provideUserAuthRetrofitProvider, provideAccessAuthRetrofitProvider, provideNotificationRepositoryProvider, provideMemberDataStoreProvider, provideAnalyticsDataStoreProvider));
      this.provideCatalogueLastLocationUseCaseProvider = DoubleCheck.provider(CatalogueModule_ProvideCatalogueLastLocationUseCaseFactory.create(catalogueModule));
      this.provideColesRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideColesRetrofitFactory.create(networkModule, provideConfigurationProvider));
      this.provideSalefinderRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideSalefinderRetrofitFactory.create(networkModule, provideConfigurationProvider));
      this.provideCatalogueDataStoreProvider = DoubleCheck.provider(CatalogueModule_ProvideCatalogueDataStoreFactory.create(catalogueModule));
      // The catalogue repository mixes two clients built only from Configuration (666 and 667)
      // with the token-bearing user-auth client and the catalogue data store from 668.
      this.provideCatalogueRepositoryProvider = DoubleCheck.provider(CatalogueModule_ProvideCatalogueRepositoryFactory.create(catalogueModule, provideColesRetrofitProvider, provideSalefinderRetrofitProvider, provideUserAuthRetrofitProvider, provideCatalogueDataStoreProvider, provideConfigurationProvider));
      this.provideDeepLinkDataStoreProvider = DoubleCheck.provider(DeepLinkModule_ProvideDeepLinkDataStoreFactory.create(deepLinkModule));
      // One Gson instance comes from DeepLinkModule. The deep link repository and the state
      // management repository at 691 both use it, so any Gson settings in that module apply to
      // both.
      this.providesGsonProvider = DoubleCheck.provider(DeepLinkModule_ProvidesGsonFactory.create(deepLinkModule));
      this.provideDeepLinkRepositoryProvider = DoubleCheck.provider(DeepLinkModule_ProvideDeepLinkRepositoryFactory.create(deepLinkModule, provideContextProvider, provideDeepLinkDataStoreProvider, provideAnalyticsRepositoryProvider, providesGsonProvider));
      this.provideGameDataStoreProvider = DoubleCheck.provider(GameModule_ProvideGameDataStoreFactory.create(gameModule, provideSharedPreferencesDataStoreProvider));
      this.provideGameRepositoryProvider = DoubleCheck.provider(GameModule_ProvideGameRepositoryFactory.create(gameModule, provideGameDataStoreProvider, provideBasicAuthRetrofitProvider));
      this.provideBiometricDataStoreProvider = DoubleCheck.provider(BiometricModule_ProvideBiometricDataStoreFactory.create(biometricModule, provideSharedPreferencesDataStoreProvider));
      // The biometric manager is not cached, but the use case at 677 is. The use case keeps
      // whichever BiometricManager it received on its first construction.
      this.provideBiometricManagerProvider = ApplicationModule_ProvideBiometricManagerFactory.create(applicationModuleParam);
      this.provideBiometricAvailableUseCaseProvider = DoubleCheck.provider(BiometricModule_ProvideBiometricAvailableUseCaseFactory.create(biometricModule, provideBiometricManagerProvider));
      this.provideMemberRepositoryProvider = DoubleCheck.provider(MemberModule_ProvideMemberRepositoryFactory.create(memberModule, provideApigeeRetrofitProvider, provideMemberDataStoreProvider));
      this.provideOfferDataStoreProvider = DoubleCheck.provider(OfferModule_ProvideOfferDataStoreFactory.create(offerModule));
      this.provideOfferCategoryDataStoreProvider = DoubleCheck.provider(OfferModule_ProvideOfferCategoryDataStoreFactory.create(offerModule));
      // Single sign-on must be linked before the offer repository at 682, which takes it together
      // with the user-auth client, both offer data stores, Configuration and the configuration
      // data store.
      this.provideSingleSignOnRepositoryProvider = DoubleCheck.provider(AccessModule_ProvideSingleSignOnRepositoryFactory.create(accessModuleParam, provideAccessAuthRetrofitProvider, provideAccessDataStoreProvider));
      // The cached offer repository is shared by the partner repository (685), the preference
      // repository (687), the badge repository (704) and the offer job, worker and booster task
      // injections. They all see the same instance.
      this.provideOfferRepositoryProvider = DoubleCheck.provider(OfferModule_ProvideOfferRepositoryFactory.create(offerModule, provideUserAuthRetrofitProvider, provideOfferDataStoreProvider, provideOfferCategoryDataStoreProvider, provideSingleSignOnRepositoryProvider, provideConfigurationProvider, provideConfigurationDataStoreProvider));
      this.provideSydarexWebRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideSydarexWebRetrofitFactory.create(networkModule, provideConfigurationProvider));
      this.providePartnerDataStoreProvider = DoubleCheck.provider(PartnerModule_ProvidePartnerDataStoreFactory.create(partnerModule, provideSharedPreferencesDataStoreProvider));
      this.providePartnerRepositoryProvider = DoubleCheck.provider(PartnerModule_ProvidePartnerRepositoryFactory.create(partnerModule, provideSydarexWebRetrofitProvider, provideOfferRepositoryProvider, providePartnerDataStoreProvider));
      this.providePreferenceDataStoreProvider = DoubleCheck.provider(MemberModule_ProvidePreferenceDataStoreFactory.create(memberModule, provideSharedPreferencesDataStoreProvider));
      this.providePreferenceRepositoryProvider = DoubleCheck.provider(MemberModule_ProvidePreferenceRepositoryFactory.create(memberModule, provideUserAuthRetrofitProvider, provideOfferRepositoryProvider, providePreferenceDataStoreProvider, provideConfigurationProvider, providesCacheProvider));
      this.provideAppConfigurationRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideAppConfigurationRetrofitFactory.create(networkModule, provideConfigurationProvider));
      // The startup repository uses the app-configuration Retrofit client from 688 and the startup
      // and configuration data stores. The Forsta feedback repository at 701 depends on it.
      this.provideStartupRepositoryProvider = DoubleCheck.provider(StartupModule_ProvideStartupRepositoryFactory.create(startupModule, provideAppConfigurationRetrofitProvider, provideConfigurationProvider, provideStartupDataStoreProvider, provideConfigurationDataStoreProvider));
      this.provideSurveyDataStoreProvider = DoubleCheck.provider(SurveyModule_ProvideSurveyDataStoreFactory.create(surveyModule, provideSharedPreferencesDataStoreProvider));
      // State management uses the access-auth client, the SharedPreferencesDataStore and the
      // shared Gson. It must precede the survey (692), velocity (695) and close account (702)
      // repositories, which take it as input.
      this.provideStateManagementRepositoryProvider = DoubleCheck.provider(StateManagementModule_ProvideStateManagementRepositoryFactory.create(stateManagementModule, provideAccessAuthRetrofitProvider, provideSharedPreferencesDataStoreProvider, providesGsonProvider));
      this.provideSurveyRepositoryProvider = DoubleCheck.provider(SurveyModule_ProvideSurveyRepositoryFactory.create(surveyModule, provideUserAuthRetrofitProvider, provideSurveyDataStoreProvider, provideStateManagementRepositoryProvider));
      this.provideTransactionRepositoryProvider = DoubleCheck.provider(TransactionModule_ProvideTransactionRepositoryFactory.create(transactionModule, provideAccessAuthRetrofitProvider));
      this.provideVelocityDataStoreProvider = DoubleCheck.provider(VelocityModule_ProvideVelocityDataStoreFactory.create(velocityModule, provideSharedPreferencesDataStoreProvider));
      this.provideVelocityRepositoryProvider = DoubleCheck.provider(VelocityModule_ProvideVelocityRepositoryFactory.create(velocityModule, provideAccessAuthRetrofitProvider, provideVelocityDataStoreProvider, provideStateManagementRepositoryProvider, providesCacheProvider));
      this.provideWalletRepositoryProvider = DoubleCheck.provider(WalletModule_ProvideWalletRepositoryFactory.create(walletModule, provideAccessAuthRetrofitProvider));
      this.provideFuelDocketRepositoryProvider = DoubleCheck.provider(FuelDocketModule_ProvideFuelDocketRepositoryFactory.create(fuelDocketModule, provideAccessAuthRetrofitProvider, providesCacheProvider));
      // FuelModule holds no state, so it is made here rather than taken from the builder.
      this.provideFuelRepositoryProvider = DoubleCheck.provider(FuelModule_ProvideFuelRepositoryFactory.create(new FuelModule(), provideApigeeRetrofitProvider));
      // The notification view content repository gets the same access-auth client and Cache as the
      // fuel docket repository at 697, so their HTTP responses share one on-disk cache.
      this.providesNotificationViewContentRepositoryProvider = DoubleCheck.provider(NotificationViewContentModule_ProvidesNotificationViewContentRepositoryFactory.create(notificationViewContentModule, provideAccessAuthRetrofitProvider, providesCacheProvider));
      this.provideFeedbackRepositoryProvider = DoubleCheck.provider(ForstaModule_ProvideFeedbackRepositoryFactory.create(forstaModule, provideStartupRepositoryProvider));
      this.provideCloseAccountRepositoryProvider = DoubleCheck.provider(CloseAccountModule_ProvideCloseAccountRepositoryFactory.create(closeAccountModule, provideAccessAuthRetrofitProvider, provideStateManagementRepositoryProvider));
      this.provideBadgeDataStoreProvider = DoubleCheck.provider(BadgeModule_ProvideBadgeDataStoreFactory.create(badgeModule, provideSharedPreferencesDataStoreProvider));
      // The badge repository is built from the badge data store, the Context and the shared offer
      // repository. It is the last of the repositories and is used only through the inject methods
      // for jobs and notification tasks.
      this.provideBadgeRepositoryProvider = DoubleCheck.provider(BadgeModule_ProvideBadgeRepositoryFactory.create(badgeModule, provideBadgeDataStoreProvider, provideContextProvider, provideOfferRepositoryProvider));
      // The two use cases are uncached, so each get() builds a new one around the cached game
      // repository. GameController is cached at 708, so in practice it receives one instance of
      // each on its single construction.
      this.setupGameUseCaseProvider = SetupGameUseCase_Factory.create(provideGameRepositoryProvider);
      this.startGameSessionUseCaseProvider = StartGameSessionUseCase_Factory.create(provideGameRepositoryProvider);
      this.provideVibratorProvider = DoubleCheck.provider(ApplicationModule_ProvideVibratorFactory.create(applicationModuleParam, provideContextProvider));
      // GameController needs the Context, the game and analytics repositories, both use cases, the
      // Vibrator from 707 and Configuration. Those inputs explain why it is among the last
      // bindings linked.
      this.gameControllerProvider = DoubleCheck.provider(GameController_Factory.create(provideContextProvider, provideGameRepositoryProvider, provideAnalyticsRepositoryProvider, setupGameUseCaseProvider, startGameSessionUseCaseProvider, provideVibratorProvider, provideConfigurationProvider));
      this.provideGameControllerProvider = DoubleCheck.provider(ApplicationModule_ProvideGameControllerFactory.create(applicationModuleParam, gameControllerProvider));
      this.provideBarcodeHelperProvider = DoubleCheck.provider(UtilsModule_ProvideBarcodeHelperFactory.create(utilsModule));
    }

    @Override
    public Context context() {
      // Calls the module on every invocation without any caching. The result is whatever
      // ApplicationModule's provideContext returns at that moment, matching what the uncached
      // context provider gives to other bindings.
      return ApplicationModule_ProvideContextFactory.provideContext(applicationModule);
    }

    @Override
    public boolean deviceHasAccelerometer() {
      // Evaluated on each call by passing a freshly obtained Context to the module. The boolean is
      // never stored, so repeated calls repeat the module's check.
      return applicationModule.provideDeviceHasAccelerometer(ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
    }

    @Override
    public boolean provideNetworkStatus() {
      // Like the accelerometer check, this calls the module on every invocation with no caching.
      // Callers get the module's answer at call time rather than a value captured when the
      // component was built.
      return applicationModule.provideNetworkStatus(ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
    }

    @Override
    public Application application() {
      return ApplicationModule_ProvideApplicationFactory.provideApplication(applicationModule);
    }

    @Override
    public SharedConfiguration getSharedConfiguration() {
      // Because the provider is wrapped in DoubleCheck, repeated calls return the same
      // SharedConfiguration instance. This holds for every getter below that reads a cached
      // provider.
      return provideSharedConfigurationProvider.get();
    }

    @Override
    public SydarexNotificationInterface getNotificationManager() {
      return provideNotificationManagerProvider.get();
    }

    @Override
    public Configuration getConfiguration() {
      return provideConfigurationProvider.get();
    }

    @Override
    public OfferStateFetching getOfferStateFetcher() {
      return provideOfferStateFetcherProvider.get();
    }

    @Override
    public RedeemPointsStateFetching getRedeemPointsStateFetcher() {
      return provideRedeemPointsStateFetcherProvider.get();
    }

    @Override
    public AccessRepository getAccessRepository() {
      return provideAccessRepositoryProvider.get();
    }

    @Override
    public AuthenticationTokenRepository getAuthenticationTokenRepository() {
      return provideAuthenticationTokenRepositoryProvider.get();
    }

    @Override
    public AddressSearchRepository getAddressSearchRepository() {
      return provideAddressSearchRepositoryProvider.get();
    }

    @Override
    public AnalyticsRepository getAnalyticsRepository() {
      return provideAnalyticsRepositoryProvider.get();
    }

    @Override
    public CardRepository getCardRepository() {
      return provideCardRepositoryProvider.get();
    }

    /**
     * Exposed as getCatalogueLocationUseCase, but backed by the catalogue module's last-location
     * binding created at 665. That binding has no dependencies.
     */
    @Override
    public LocationUseCase getCatalogueLocationUseCase() {
      return provideCatalogueLastLocationUseCaseProvider.get();
    }

    @Override
    public CatalogueRepository getCatalogueRepository() {
      return provideCatalogueRepositoryProvider.get();
    }

    @Override
    public DeepLinkRepository getDeepLinkRepository() {
      return provideDeepLinkRepositoryProvider.get();
    }

    @Override
    public GameRepository getGameRepository() {
      return provideGameRepositoryProvider.get();
    }

    @Override
    public BiometricDataStore getBiometricDataStore() {
      return provideBiometricDataStoreProvider.get();
    }

    @Override
    public ConfigurationDataStore getConfigurationDataStore() {
      return provideConfigurationDataStoreProvider.get();
    }

    @Override
    public BiometricAvailableUseCase getBiometricAvailableUseCase() {
      return provideBiometricAvailableUseCaseProvider.get();
    }

    @Override
    public MemberRepository getMemberRepository() {
      return provideMemberRepositoryProvider.get();
    }

    @Override
    public NotificationRepository getNotificationRepository() {
      return provideNotificationRepositoryProvider.get();
    }

    @Override
    public OfferRepository getOfferRepository() {
      return provideOfferRepositoryProvider.get();
    }

    @Override
    public PartnerRepository getPartnerRepository() {
      return providePartnerRepositoryProvider.get();
    }

    @Override
    public PreferenceRepository getPreferenceRepository() {
      return providePreferenceRepositoryProvider.get();
    }

    @Override
    public StartupRepository getStartupRepository() {
      return provideStartupRepositoryProvider.get();
    }

    @Override
    public SingleSignOnRepository getSingleSignOnRepository() {
      return provideSingleSignOnRepositoryProvider.get();
    }

    @Override
    public SurveyRepository getSurveyRepository() {
      return provideSurveyRepositoryProvider.get();
    }

    @Override
    public TransactionRepository getTransactionRepository() {
      return provideTransactionRepositoryProvider.get();
    }

    @Override
    public VelocityRepository getVelocityRepository() {
      return provideVelocityRepositoryProvider.get();
    }

    @Override
    public WalletRepository getWalletRepository() {
      return provideWalletRepositoryProvider.get();
    }

    @Override
    public StateManagementRepository getStateManagementRepository() {
      return provideStateManagementRepositoryProvider.get();
    }

    @Override
    public FuelDocketRepository getFuelDocketRepository() {
      return provideFuelDocketRepositoryProvider.get();
    }

    @Override
    public NotificationViewContentRepository getNotificationViewContentRepository() {
      return providesNotificationViewContentRepositoryProvider.get();
    }

    @Override
    public ForstaRepository getForstaRepository() {
      // Returns the binding produced by ForstaModule's feedback repository factory. The getter
      // name and the provider field name differ, but both refer to the single instance linked at
      // 701.
      return provideFeedbackRepositoryProvider.get();
    }

    @Override
    public CloseAccountRepository getCloseAccountRepository() {
      return provideCloseAccountRepositoryProvider.get();
    }

    @Override
    public GameControllerInterface getGameController() {
      // Returns the interface form from ApplicationModule, not the cached GameController itself.
      // Both providers cache, so every caller gets the same interface object.
      return provideGameControllerProvider.get();
    }

    @Override
    public AnalyticsDataStore getAnalyticsDataStore() {
      return provideAnalyticsDataStoreProvider.get();
    }

    @Override
    public BarcodeHelper getBarcodeHelper() {
      return provideBarcodeHelperProvider.get();
    }

    /**
     * Delegates to a private helper that sets the analytics repository. The helper returns the
     * instance, but that return value is discarded here.
     */
    @Override
    public void inject(DDWidgetProvider ddWidgetProvider) {
      injectDDWidgetProvider(ddWidgetProvider);
    }

    @Override
    public void inject(DDWidgetPinnedReceiver ddWidgetPinnedReceiver) {
      injectDDWidgetPinnedReceiver(ddWidgetPinnedReceiver);
    }

    @Override
    public void inject(AppNotificationService appNotificationService) {
      injectAppNotificationService(appNotificationService);
    }

    @Override
    public FuelRepository getFuelRepository() {
      // Returns the repository built with the FuelModule created inside initialize(). Because the
      // builder has no fuelModule setter, callers cannot supply their own module for this binding.
      return provideFuelRepositoryProvider.get();
    }

    @Override
    public void inject(DDFingerprintAuthenticationDialogFragment fingerprintDialogFragment) {
      // Only the access repository is set on the dialog. It is the cached instance, shared with
      // getAccessRepository().
      DDFingerprintAuthenticationDialogFragment_MembersInjector.injectAccessRepository(fingerprintDialogFragment, provideAccessRepositoryProvider.get());
    }

    /**
     * The body is empty, so calling this sets no fields on the application object.
     */
    @Override
    public void inject(SydarexApp sydarexApp) {
    }

    @Override
    public void inject(OfferUpdateJob offerUpdateJob) {
      // Providers are resolved at injection time, so the first inject call may trigger creation of
      // the notification manager, the offer repository and the badge repository chains. Later
      // calls reuse the cached instances.
      OfferUpdateJob_MembersInjector.injectNotificationManager(offerUpdateJob, provideNotificationManagerProvider.get());
      OfferUpdateJob_MembersInjector.injectOfferRepository(offerUpdateJob, provideOfferRepositoryProvider.get());
      OfferUpdateJob_MembersInjector.injectBadgeRepository(offerUpdateJob, provideBadgeRepositoryProvider.get());
    }

    @Override
    public void inject(OfferUpdateWorker offerUpdateWorker) {
      // Receives the same three cached dependencies, in the same order, as the job injection
      // above.
      OfferUpdateWorker_MembersInjector.injectNotificationManager(offerUpdateWorker, provideNotificationManagerProvider.get());
      OfferUpdateWorker_MembersInjector.injectOfferRepository(offerUpdateWorker, provideOfferRepositoryProvider.get());
      OfferUpdateWorker_MembersInjector.injectBadgeRepository(offerUpdateWorker, provideBadgeRepositoryProvider.get());
    }

    @Override
    public void inject(AppBadgeTask appBadgeTask) {
      // Only the badge repository and the notification manager are set. Both are the same
      // instances held by the offer job, the offer worker and the booster task.
      AppBadgeTask_MembersInjector.injectBadgeRepository(appBadgeTask, provideBadgeRepositoryProvider.get());
      AppBadgeTask_MembersInjector.injectSydarexNotificationManager(appBadgeTask, provideNotificationManagerProvider.get());
    }

    @Override
    public void inject(BoosterNotificationTask boosterNotificationTask) {
      // The booster task receives five dependencies, the most of any inject method in this
      // component.
      BoosterNotificationTask_MembersInjector.injectNotificationManager(boosterNotificationTask, provideNotificationManagerProvider.get());
      BoosterNotificationTask_MembersInjector.injectBadgeRepository(boosterNotificationTask, provideBadgeRepositoryProvider.get());
      BoosterNotificationTask_MembersInjector.injectOfferRepository(boosterNotificationTask, provideOfferRepositoryProvider.get());
      BoosterNotificationTask_MembersInjector.injectAnalyticsRepository(boosterNotificationTask, provideAnalyticsRepositoryProvider.get());
      // The task's Context comes from the uncached Application provider, so each injection asks
      // ApplicationModule again rather than reusing a stored value.
      BoosterNotificationTask_MembersInjector.injectContext(boosterNotificationTask, provideApplicationProvider.get());
    }

    /**
     * Sets the single analytics repository field and returns the same object.
     */
    private DDWidgetProvider injectDDWidgetProvider(DDWidgetProvider instance) {
      DDWidgetProvider_MembersInjector.injectAnalyticsRepository(instance, provideAnalyticsRepositoryProvider.get());
      return instance;
    }

    /**
     * Mirrors the widget provider injection: the pinned-widget receiver gets the same cached
     * analytics repository.
     */
    private DDWidgetPinnedReceiver injectDDWidgetPinnedReceiver(DDWidgetPinnedReceiver instance) {
      DDWidgetPinnedReceiver_MembersInjector.injectAnalyticsRepository(instance, provideAnalyticsRepositoryProvider.get());
      return instance;
    }

    /**
     * Sets the notification manager and then the notification repository. The repository is passed
     * through injectNotificationService, so that setter's name does not match the type it
     * receives.
     */
    private AppNotificationService injectAppNotificationService(AppNotificationService instance) {
      AppNotificationService_MembersInjector.injectNotificationManager(instance, provideNotificationManagerProvider.get());
      AppNotificationService_MembersInjector.injectNotificationService(instance, provideNotificationRepositoryProvider.get());
      return instance;
    }
  }
}
