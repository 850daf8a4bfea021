/*
 * Produces PasscodeConfirmPresenter objects from an analytics repository and an access repository.
 * get reads both stored providers and hands the values to newInstance, which invokes the
 * constructor.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import com.dorredor.android.sydarex.domain.access.AccessRepository;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasscodeConfirmPresenter_Factory
    implements Factory<PasscodeConfirmPresenter> {
  /**
   * Analytics comes before access here, the reverse of FingerprintVerifyPresenter_Factory, because
   * the order follows this presenter's constructor parameters.
   */
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<AccessRepository> accessRepositoryProvider;

  public PasscodeConfirmPresenter_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<AccessRepository> accessRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.accessRepositoryProvider = accessRepositoryProvider;
  }

  /**
   * The analytics provider is read first, then the access provider; a new presenter is built each
   * time and nothing is cached.
   */
  @Override
  public PasscodeConfirmPresenter get() {
    return newInstance(analyticsRepositoryProvider.get(), accessRepositoryProvider.get());
  }

  public static PasscodeConfirmPresenter_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<AccessRepository> accessRepositoryProvider) {
    return new PasscodeConfirmPresenter_Factory(analyticsRepositoryProvider,
        accessRepositoryProvider);
  }

  public static PasscodeConfirmPresenter newInstance(
      AnalyticsRepository analyticsRepository, AccessRepository accessRepository) {
    return new PasscodeConfirmPresenter(analyticsRepository, accessRepository);
  }
}
