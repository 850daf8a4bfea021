/*
 * Creates PasscodeEnterPresenter objects that depend only on an analytics repository. get reads
 * the stored provider and passes its value to newInstance, which calls the constructor.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasscodeEnterPresenter_Factory
    implements Factory<PasscodeEnterPresenter> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public PasscodeEnterPresenter_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  /**
   * Nothing is cached, so each call yields a separate presenter; an exception from the provider
   * propagates before any presenter is made.
   */
  @Override
  public PasscodeEnterPresenter get() {
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static PasscodeEnterPresenter_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new PasscodeEnterPresenter_Factory(analyticsRepositoryProvider);
  }

  public static PasscodeEnterPresenter newInstance(
      AnalyticsRepository analyticsRepository) {
    return new PasscodeEnterPresenter(analyticsRepository);
  }
}
