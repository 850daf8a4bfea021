/*
 * Supplies PasscodeVerifyPresenter objects to Dagger from providers for the access repository and
 * the analytics repository. create wraps the two providers once, and every get call pulls one
 * value from each and forwards them to newInstance, which calls the presenter constructor.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import com.dorredor.android.sydarex.domain.access.AccessRepository;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasscodeVerifyPresenter_Factory implements Factory<PasscodeVerifyPresenter> {
  private final Provider<AccessRepository> accessRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public PasscodeVerifyPresenter_Factory(Provider<AccessRepository> accessRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.accessRepositoryProvider = accessRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public PasscodeVerifyPresenter get() {
    // Access repository is requested before analytics, matching the constructor's parameter order;
    // a provider that throws stops the presenter from being built at all.
    return newInstance(accessRepositoryProvider.get(), analyticsRepositoryProvider.get());
  }

  public static PasscodeVerifyPresenter_Factory create(
      Provider<AccessRepository> accessRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new PasscodeVerifyPresenter_Factory(accessRepositoryProvider, analyticsRepositoryProvider);
  }

  /**
   * Usable without the graph: callers that already hold both dependencies can build a presenter
   * directly.
   */
  public static PasscodeVerifyPresenter newInstance(AccessRepository accessRepository,
      AnalyticsRepository analyticsRepository) {
    return new PasscodeVerifyPresenter(accessRepository, analyticsRepository);
  }
}
