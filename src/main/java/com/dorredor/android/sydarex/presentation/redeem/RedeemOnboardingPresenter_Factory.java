/*
 * Creates RedeemOnboardingPresenter objects for Dagger from two providers, one for the access
 * repository and one for analytics. get() resolves both and passes them to newInstance, which
 * calls the presenter constructor with the access repository first and analytics second.
 */
package com.dorredor.android.sydarex.presentation.redeem;

import com.dorredor.android.sydarex.domain.access.AccessRepository;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemOnboardingPresenter_Factory implements Factory<RedeemOnboardingPresenter> {
  private final Provider<AccessRepository> accessRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public RedeemOnboardingPresenter_Factory(Provider<AccessRepository> accessRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.accessRepositoryProvider = accessRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public RedeemOnboardingPresenter get() {
    // The providers are read in the order of the constructor arguments, and every call yields a
    // new presenter.
    return newInstance(accessRepositoryProvider.get(), analyticsRepositoryProvider.get());
  }

  public static RedeemOnboardingPresenter_Factory create(
      Provider<AccessRepository> accessRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new RedeemOnboardingPresenter_Factory(accessRepositoryProvider, analyticsRepositoryProvider);
  }

  /**
   * A static way to build a presenter from dependencies that are already resolved, without
   * creating a factory instance.
   */
  public static RedeemOnboardingPresenter newInstance(AccessRepository accessRepository,
      AnalyticsRepository analyticsRepository) {
    return new RedeemOnboardingPresenter(accessRepository, analyticsRepository);
  }
}
