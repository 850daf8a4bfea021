/*
 * Assembles the offer-activation use case from four dependencies: analytics and offer
 * repositories, a notification view-content repository, and one further use case passed as fuc.
 * The factory stores only providers, so all four are resolved inside get(), each time it is
 * called, and handed to newInstance in constructor order. create() and the public constructor
 * build identical factories, and newInstance lets code that already holds the objects skip the
 * providers.
 */
package com.dorredor.android.sydarex.domain.offers.usecase;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.offers.OfferRepository;
import com.dorredor.android.sydarex.domain.viewcontent.NotificationViewContentRepository;
import com.dorredor.android.sydarex.forsta.ForstaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivateOfferUseCase_Factory implements Factory<ActivateOfferUseCase> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<NotificationViewContentRepository> notificationViewContentRepositoryProvider;

  private final Provider<ForstaUseCase> forstaUseCaseProvider;

  /**
   * No null checks here; a null provider is only detected when get() dereferences it.
   */
  public ActivateOfferUseCase_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<NotificationViewContentRepository> notificationViewContentRepositoryProvider,
      Provider<ForstaUseCase> forstaUseCaseProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.notificationViewContentRepositoryProvider = notificationViewContentRepositoryProvider;
    this.forstaUseCaseProvider = forstaUseCaseProvider;
  }

  @Override
  public ActivateOfferUseCase get() {
    // Providers are called left to right, so analytics resolves first and the fourth provider
    // last; an exception from an earlier provider stops the later ones from being called.
    return newInstance(analyticsRepositoryProvider.get(), offerRepositoryProvider.get(), notificationViewContentRepositoryProvider.get(), forstaUseCaseProvider.get());
  }

  public static ActivateOfferUseCase_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<NotificationViewContentRepository> notificationViewContentRepositoryProvider,
      Provider<ForstaUseCase> forstaUseCaseProvider) {
    return new ActivateOfferUseCase_Factory(analyticsRepositoryProvider, offerRepositoryProvider, notificationViewContentRepositoryProvider, forstaUseCaseProvider);
  }

  public static ActivateOfferUseCase newInstance(AnalyticsRepository analyticsRepository,
      OfferRepository offerRepository,
      NotificationViewContentRepository notificationViewContentRepository,
      ForstaUseCase fuc) {
    return new ActivateOfferUseCase(analyticsRepository, offerRepository, notificationViewContentRepository, fuc);
  }
}
