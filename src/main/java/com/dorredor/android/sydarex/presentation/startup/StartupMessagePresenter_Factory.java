/*
 * Supplies StartupMessagePresenter instances to Dagger from a startup repository provider and an
 * analytics repository provider. get() resolves both on each call, startup first, and passes them
 * to newInstance, which alone calls the presenter constructor; create is a static form of the
 * constructor.
 */
package com.dorredor.android.sydarex.presentation.startup;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.startup.StartupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartupMessagePresenter_Factory implements Factory<StartupMessagePresenter> {
  private final Provider<StartupRepository> startupRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public StartupMessagePresenter_Factory(Provider<StartupRepository> startupRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.startupRepositoryProvider = startupRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public StartupMessagePresenter get() {
    return newInstance(startupRepositoryProvider.get(), analyticsRepositoryProvider.get());
  }

  public static StartupMessagePresenter_Factory create(
      Provider<StartupRepository> startupRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new StartupMessagePresenter_Factory(startupRepositoryProvider, analyticsRepositoryProvider);
  }

  /**
   * Takes ready values rather than providers, so it can build a presenter outside the provider
   * path. The argument order must match the presenter constructor's.
   */
  public static StartupMessagePresenter newInstance(StartupRepository startupRepository,
      AnalyticsRepository analyticsRepository) {
    return new StartupMessagePresenter(startupRepository, analyticsRepository);
  }
}
