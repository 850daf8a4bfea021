/*
 * Creates FingerprintVerifyPresenter objects from an access repository and an analytics
 * repository. The providers for both are stored by the constructor or by create and are read only
 * when get runs. get passes their values to newInstance and so to the presenter's constructor.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import com.dorredor.android.sydarex.domain.access.AccessRepository;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FingerprintVerifyPresenter_Factory
    implements Factory<FingerprintVerifyPresenter> {
  private final Provider<AccessRepository> accessRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public FingerprintVerifyPresenter_Factory(
      Provider<AccessRepository> accessRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.accessRepositoryProvider = accessRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  /**
   * The access repository is fetched before the analytics repository, matching the constructor's
   * parameter order; each call builds a new presenter.
   */
  @Override
  public FingerprintVerifyPresenter get() {
    return newInstance(accessRepositoryProvider.get(), analyticsRepositoryProvider.get());
  }

  public static FingerprintVerifyPresenter_Factory create(
      Provider<AccessRepository> accessRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new FingerprintVerifyPresenter_Factory(accessRepositoryProvider,
        analyticsRepositoryProvider);
  }

  /**
   * Usable without providers when both repositories are already available.
   */
  public static FingerprintVerifyPresenter newInstance(AccessRepository accessRepository,
      AnalyticsRepository analyticsRepository) {
    return new FingerprintVerifyPresenter(accessRepository, analyticsRepository);
  }
}
