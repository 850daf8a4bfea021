/*
 * Makes VelocityAutoTransferPresenter objects from three providers. get resolves the velocity
 * repository, analytics repository and configuration in that order, and hands them to newInstance,
 * which calls the presenter constructor. create mirrors the constructor as a static method, and
 * every get returns a new presenter.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VelocityAutoTransferPresenter_Factory implements Factory<VelocityAutoTransferPresenter> {
  private final Provider<VelocityRepository> velocityRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * Captures the providers only, so no dependency is resolved while the factory is being wired.
   */
  public VelocityAutoTransferPresenter_Factory(
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<Configuration> configurationProvider) {
    this.velocityRepositoryProvider = velocityRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public VelocityAutoTransferPresenter get() {
    // If an earlier provider throws, the later ones are not queried and no presenter is built.
    return newInstance(velocityRepositoryProvider.get(), analyticsRepositoryProvider.get(), configurationProvider.get());
  }

  public static VelocityAutoTransferPresenter_Factory create(
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<Configuration> configurationProvider) {
    return new VelocityAutoTransferPresenter_Factory(velocityRepositoryProvider, analyticsRepositoryProvider, configurationProvider);
  }

  /**
   * Parameter order follows the presenter constructor. Because the three types differ, a mismatch
   * there fails to compile instead of silently swapping dependencies.
   */
  public static VelocityAutoTransferPresenter newInstance(
      VelocityRepository velocityRepository, AnalyticsRepository analyticsRepository,
      Configuration configuration) {
    return new VelocityAutoTransferPresenter(velocityRepository, analyticsRepository, configuration);
  }
}
