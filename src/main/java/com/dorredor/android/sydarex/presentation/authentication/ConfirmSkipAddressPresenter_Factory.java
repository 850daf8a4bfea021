/*
 * Makes ConfirmSkipAddressPresenter objects whose only dependency is an analytics repository. get
 * pulls the repository from the stored provider and passes it to newInstance, which calls the
 * constructor.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmSkipAddressPresenter_Factory
    implements Factory<ConfirmSkipAddressPresenter> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public ConfirmSkipAddressPresenter_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  /**
   * No instance is kept, so two calls give two distinct presenters, even when the provider returns
   * the same repository.
   */
  @Override
  public ConfirmSkipAddressPresenter get() {
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static ConfirmSkipAddressPresenter_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new ConfirmSkipAddressPresenter_Factory(analyticsRepositoryProvider);
  }

  public static ConfirmSkipAddressPresenter newInstance(
      AnalyticsRepository analyticsRepository) {
    return new ConfirmSkipAddressPresenter(analyticsRepository);
  }
}
