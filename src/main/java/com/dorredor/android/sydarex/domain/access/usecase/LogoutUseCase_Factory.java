/*
 * Builds LogoutUseCase objects for Dagger from seventeen providers. Twelve supply repositories for
 * access, analytics, members, offers, partners, cards, surveys, transactions, preferences,
 * notifications, velocity and catalogue. The rest supply a notification manager interface, a game
 * controller, biometric and configuration data stores, and the Application. The constructor and
 * create only store the providers, and nothing is resolved until get. get pulls one value from
 * each provider in declaration order and hands them to newInstance, which calls the use case
 * constructor directly.
 */
package com.dorredor.android.sydarex.domain.access.usecase;

import android.app.Application;

import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore;
import com.dorredor.android.sydarex.datalayer.common.ConfigurationDataStore;
import com.dorredor.android.sydarex.domain.access.AccessRepository;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.card.CardRepository;
import com.dorredor.android.sydarex.domain.catalogue.CatalogueRepository;
import com.dorredor.android.sydarex.domain.member.MemberRepository;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.notification.NotificationRepository;
import com.dorredor.android.sydarex.domain.offers.OfferRepository;
import com.dorredor.android.sydarex.domain.partner.PartnerRepository;
import com.dorredor.android.sydarex.domain.surveys.SurveyRepository;
import com.dorredor.android.sydarex.domain.transactions.TransactionRepository;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  /**
   * Providers are kept unresolved, so building the factory does not force any repository into
   * existence; each is read only when get runs.
   */
  private final Provider<AccessRepository> accessRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<PartnerRepository> partnerRepositoryProvider;

  /**
   * Supplies the SydarexNotificationInterface, a separate type from the NotificationRepository
   * held further down, so the two cannot be swapped without a compile error.
   */
  private final Provider<SydarexNotificationInterface> notificationManagerProvider;

  private final Provider<GameControllerInterface> gameControllerProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<PreferenceRepository> preferencesRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<VelocityRepository> velocityRepositoryProvider;

  private final Provider<CatalogueRepository> catalogueRepositoryProvider;

  /**
   * This and the configuration store below come from the data layer package, unlike the domain
   * repositories above; both are passed to the use case unchanged.
   */
  private final Provider<BiometricDataStore> biometricDataStoreProvider;

  private final Provider<ConfigurationDataStore> configurationDataStoreProvider;

  /**
   * Typed as Application, so the use case receives the app-wide context, never an Activity.
   */
  private final Provider<Application> contextProvider;

  /**
   * Only stores the seventeen providers and calls none of them, so it is cheap to build early in
   * component setup.
   */
  public LogoutUseCase_Factory(
      Provider<AccessRepository> accessRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<PartnerRepository> partnerRepositoryProvider,
      Provider<SydarexNotificationInterface> notificationManagerProvider,
      Provider<GameControllerInterface> gameControllerProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<PreferenceRepository> preferencesRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<CatalogueRepository> catalogueRepositoryProvider,
      Provider<BiometricDataStore> biometricDataStoreProvider,
      Provider<ConfigurationDataStore> configurationDataStoreProvider,
      Provider<Application> contextProvider) {
    // No provider is checked for null here; a missing one would only surface as a
    // NullPointerException when get calls it.
    this.accessRepositoryProvider = accessRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.partnerRepositoryProvider = partnerRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.gameControllerProvider = gameControllerProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.velocityRepositoryProvider = velocityRepositoryProvider;
    this.catalogueRepositoryProvider = catalogueRepositoryProvider;
    this.biometricDataStoreProvider = biometricDataStoreProvider;
    this.configurationDataStoreProvider = configurationDataStoreProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call builds a new LogoutUseCase; sharing one instance would need a scope applied where
   * the component wraps this factory.
   */
  @Override
  public LogoutUseCase get() {
    // Java evaluates these arguments left to right, so the access repository is obtained first and
    // the Application last. If any provider throws, the later providers are never called and no
    // use case is built.
    return newInstance(
        accessRepositoryProvider.get(),
        analyticsRepositoryProvider.get(),
        memberRepositoryProvider.get(),
        offerRepositoryProvider.get(),
        partnerRepositoryProvider.get(),
        notificationManagerProvider.get(),
        gameControllerProvider.get(),
        cardRepositoryProvider.get(),
        surveyRepositoryProvider.get(),
        transactionRepositoryProvider.get(),
        preferencesRepositoryProvider.get(),
        notificationRepositoryProvider.get(),
        velocityRepositoryProvider.get(),
        catalogueRepositoryProvider.get(),
        biometricDataStoreProvider.get(),
        configurationDataStoreProvider.get(),
        contextProvider.get());
  }

  /**
   * Static entry point a component uses to make the factory; it passes the providers through in
   * the same order the constructor declares them.
   */
  public static LogoutUseCase_Factory create(
      Provider<AccessRepository> accessRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<PartnerRepository> partnerRepositoryProvider,
      Provider<SydarexNotificationInterface> notificationManagerProvider,
      Provider<GameControllerInterface> gameControllerProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<PreferenceRepository> preferencesRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<CatalogueRepository> catalogueRepositoryProvider,
      Provider<BiometricDataStore> biometricDataStoreProvider,
      Provider<ConfigurationDataStore> configurationDataStoreProvider,
      Provider<Application> contextProvider) {
    return new LogoutUseCase_Factory(
        accessRepositoryProvider,
        analyticsRepositoryProvider,
        memberRepositoryProvider,
        offerRepositoryProvider,
        partnerRepositoryProvider,
        notificationManagerProvider,
        gameControllerProvider,
        cardRepositoryProvider,
        surveyRepositoryProvider,
        transactionRepositoryProvider,
        preferencesRepositoryProvider,
        notificationRepositoryProvider,
        velocityRepositoryProvider,
        catalogueRepositoryProvider,
        biometricDataStoreProvider,
        configurationDataStoreProvider,
        contextProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the use case without going through
   * any provider.
   */
  public static LogoutUseCase newInstance(
      AccessRepository accessRepository,
      AnalyticsRepository analyticsRepository,
      MemberRepository memberRepository,
      OfferRepository offerRepository,
      PartnerRepository partnerRepository,
      SydarexNotificationInterface notificationManager,
      GameControllerInterface gameController,
      CardRepository cardRepository,
      SurveyRepository surveyRepository,
      TransactionRepository transactionRepository,
      PreferenceRepository preferencesRepository,
      NotificationRepository notificationRepository,
      VelocityRepository velocityRepository,
      CatalogueRepository catalogueRepository,
      BiometricDataStore biometricDataStore,
      ConfigurationDataStore configurationDataStore,
      Application context) {
    // Every parameter has a distinct type, so passing arguments in the wrong order fails to
    // compile instead of wiring the wrong object. No null check is needed, because a constructor
    // call never yields null.
    return new LogoutUseCase(
        accessRepository,
        analyticsRepository,
        memberRepository,
        offerRepository,
        partnerRepository,
        notificationManager,
        gameController,
        cardRepository,
        surveyRepository,
        transactionRepository,
        preferencesRepository,
        notificationRepository,
        velocityRepository,
        catalogueRepository,
        biometricDataStore,
        configurationDataStore,
        context);
  }
}
