/*
 * Supplies CommunicationPreferencesPresenter instances. The factory holds providers for a
 * Configuration, an AnalyticsRepository and a SingleSignOnRepository; get resolves all three and
 * passes them to newInstance, which runs the constructor. The static newInstance can also be
 * called with ready-made objects, skipping the providers.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunicationPreferencesPresenter_Factory implements Factory<CommunicationPreferencesPresenter> {
  private final Provider<Configuration> configProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<SingleSignOnRepository> singleSignOnRepositoryProvider;

  public CommunicationPreferencesPresenter_Factory(
      Provider<Configuration> configProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<SingleSignOnRepository> singleSignOnRepositoryProvider) {
    this.configProvider = configProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.singleSignOnRepositoryProvider = singleSignOnRepositoryProvider;
  }

  @Override
  public CommunicationPreferencesPresenter get() {
    // The providers are queried in the order config, analytics, single sign-on, which matches the
    // constructor's parameter order. Every call produces a new presenter.
    return newInstance(configProvider.get(), analyticsRepositoryProvider.get(), singleSignOnRepositoryProvider.get());
  }

  public static CommunicationPreferencesPresenter_Factory create(
      Provider<Configuration> configProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<SingleSignOnRepository> singleSignOnRepositoryProvider) {
    return new CommunicationPreferencesPresenter_Factory(configProvider, analyticsRepositoryProvider, singleSignOnRepositoryProvider);
  }

  public static CommunicationPreferencesPresenter newInstance(
      Configuration config,
      AnalyticsRepository analyticsRepository,
      SingleSignOnRepository singleSignOnRepository) {
    // Positional call that follows the constructor's parameter order; the three types all differ,
    // so a reordering would fail to compile rather than pass the wrong object.
    return new CommunicationPreferencesPresenter(config, analyticsRepository, singleSignOnRepository);
  }
}
