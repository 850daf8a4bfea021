/*
 * Supplies HelpAndSupportPresenter instances from a Configuration, an AnalyticsRepository and a
 * SingleSignOnRepository. The constructor keeps one provider for each, and get resolves all three
 * and passes them to newInstance, which calls the presenter's three-argument constructor.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpAndSupportPresenter_Factory implements Factory<HelpAndSupportPresenter> {
  private final Provider<Configuration> configProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<SingleSignOnRepository> singleSignOnRepositoryProvider;

  public HelpAndSupportPresenter_Factory(
      Provider<Configuration> configProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<SingleSignOnRepository> singleSignOnRepositoryProvider) {
    this.configProvider = configProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.singleSignOnRepositoryProvider = singleSignOnRepositoryProvider;
  }

  @Override
  public HelpAndSupportPresenter get() {
    // A new presenter is built on every call, with the three dependencies fetched in the order
    // config, analytics, single sign-on.
    return newInstance(configProvider.get(), analyticsRepositoryProvider.get(), singleSignOnRepositoryProvider.get());
  }

  public static HelpAndSupportPresenter_Factory create(
      Provider<Configuration> configProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<SingleSignOnRepository> singleSignOnRepositoryProvider) {
    // Only stores the providers; nothing is resolved until get runs.
    return new HelpAndSupportPresenter_Factory(configProvider, analyticsRepositoryProvider, singleSignOnRepositoryProvider);
  }

  public static HelpAndSupportPresenter newInstance(
      Configuration config,
      AnalyticsRepository analyticsRepository,
      SingleSignOnRepository singleSignOnRepository) {
    // Callable without a factory, for example to create the presenter from objects already in
    // hand.
    return new HelpAndSupportPresenter(config, analyticsRepository, singleSignOnRepository);
  }
}
