/*
 * Supplies VelocityOnboardingPresenter instances built from a VelocityRepository and an
 * AnalyticsRepository. The factory keeps the two providers. get resolves both on every call and
 * forwards the results to newInstance, which runs the presenter's constructor, and create is a
 * static wrapper around the factory constructor.
 */
package com.dorredor.android.sydarex.presentation.startup;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VelocityOnboardingPresenter_Factory implements Factory<VelocityOnboardingPresenter> {
  private final Provider<VelocityRepository> velocityRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public VelocityOnboardingPresenter_Factory(Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.velocityRepositoryProvider = velocityRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public VelocityOnboardingPresenter get() {
    // The velocity repository goes first and analytics second, matching the constructor. This is
    // the reverse of the order used by UpdateAppVersionPresenter_Factory, so the argument order
    // cannot be copied from one factory to the other.
    return newInstance(velocityRepositoryProvider.get(), analyticsRepositoryProvider.get());
  }

  public static VelocityOnboardingPresenter_Factory create(
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new VelocityOnboardingPresenter_Factory(velocityRepositoryProvider, analyticsRepositoryProvider);
  }

  /**
   * Returns a fresh presenter on each call; no instance is cached here.
   */
  public static VelocityOnboardingPresenter newInstance(VelocityRepository velocityRepository,
      AnalyticsRepository analyticsRepository) {
    return new VelocityOnboardingPresenter(velocityRepository, analyticsRepository);
  }
}
