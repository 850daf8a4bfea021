/*
 * Creates SetEftposPinPresenter for Dagger from providers of the analytics repository, the card
 * repository and the Configuration. get() resolves all three in order and passes them to
 * newInstance, which calls the presenter constructor. The factory keeps no state apart from the
 * three provider references set in its constructor.
 */
package com.dorredor.android.sydarex.presentation.redeem;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.card.CardRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetEftposPinPresenter_Factory implements Factory<SetEftposPinPresenter> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<Configuration> configProvider;

  public SetEftposPinPresenter_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider, Provider<Configuration> configProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SetEftposPinPresenter get() {
    // Each call makes a new presenter. Whether the repositories and the Configuration are shared
    // between presenters depends on their providers.
    return newInstance(analyticsRepositoryProvider.get(), cardRepositoryProvider.get(), configProvider.get());
  }

  public static SetEftposPinPresenter_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider, Provider<Configuration> configProvider) {
    return new SetEftposPinPresenter_Factory(analyticsRepositoryProvider, cardRepositoryProvider, configProvider);
  }

  /**
   * The parameter order (analytics, card, config) matches both the presenter constructor and the
   * create() signature.
   */
  public static SetEftposPinPresenter newInstance(AnalyticsRepository analyticsRepository,
      CardRepository cardRepository, Configuration config) {
    return new SetEftposPinPresenter(analyticsRepository, cardRepository, config);
  }
}
