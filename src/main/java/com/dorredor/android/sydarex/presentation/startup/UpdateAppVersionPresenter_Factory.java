/*
 * Builds UpdateAppVersionPresenter objects from an AnalyticsRepository provider and a
 * StartupRepository provider. On each call, get pulls one value from each provider and hands them
 * to newInstance, which calls the constructor. create is the static entry point that wraps the two
 * providers in a new factory.
 */
package com.dorredor.android.sydarex.presentation.startup;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.startup.StartupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAppVersionPresenter_Factory implements Factory<UpdateAppVersionPresenter> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<StartupRepository> startupRepositoryProvider;

  public UpdateAppVersionPresenter_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<StartupRepository> startupRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.startupRepositoryProvider = startupRepositoryProvider;
  }

  @Override
  public UpdateAppVersionPresenter get() {
    // Each call of get asks both providers again and builds a new presenter, because newInstance
    // always invokes the constructor. Arguments go analytics first, then startup.
    return newInstance(analyticsRepositoryProvider.get(), startupRepositoryProvider.get());
  }

  public static UpdateAppVersionPresenter_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<StartupRepository> startupRepositoryProvider) {
    return new UpdateAppVersionPresenter_Factory(analyticsRepositoryProvider, startupRepositoryProvider);
  }

  /**
   * Static, so code that already holds both repositories can build a presenter without wrapping
   * them in providers.
   */
  public static UpdateAppVersionPresenter newInstance(AnalyticsRepository analyticsRepository,
      StartupRepository startupRepository) {
    return new UpdateAppVersionPresenter(analyticsRepository, startupRepository);
  }
}
