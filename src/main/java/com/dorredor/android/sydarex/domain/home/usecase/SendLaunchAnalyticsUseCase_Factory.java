/*
 * Assembles SendLaunchAnalyticsUseCase objects for Dagger from four providers: the analytics,
 * card, offer and notification repositories. The constructor stores the providers. Each get()
 * resolves all four and forwards them to newInstance, which passes them to the use case
 * constructor in the same order. The static create method and the public constructor are
 * interchangeable ways to get a factory.
 */
package com.dorredor.android.sydarex.domain.home.usecase;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.card.CardRepository;
import com.dorredor.android.sydarex.domain.notification.NotificationRepository;
import com.dorredor.android.sydarex.domain.offers.OfferRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendLaunchAnalyticsUseCase_Factory implements Factory<SendLaunchAnalyticsUseCase> {
  /**
   * All four provider fields are final, so the sources a factory draws from never change after
   * construction.
   */
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public SendLaunchAnalyticsUseCase_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public SendLaunchAnalyticsUseCase get() {
    // Providers are called left to right, analytics first and notification last. If one fails, the
    // later providers are never asked and no use case is built.
    return newInstance(analyticsRepositoryProvider.get(), cardRepositoryProvider.get(), offerRepositoryProvider.get(), notificationRepositoryProvider.get());
  }

  public static SendLaunchAnalyticsUseCase_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new SendLaunchAnalyticsUseCase_Factory(analyticsRepositoryProvider, cardRepositoryProvider, offerRepositoryProvider, notificationRepositoryProvider);
  }

  public static SendLaunchAnalyticsUseCase newInstance(AnalyticsRepository analyticsRepository,
      CardRepository cardRepository, OfferRepository offerRepository,
      NotificationRepository notificationRepository) {
    // Builds the use case from repositories that are already resolved, without going through
    // providers.
    return new SendLaunchAnalyticsUseCase(analyticsRepository, cardRepository, offerRepository, notificationRepository);
  }
}
