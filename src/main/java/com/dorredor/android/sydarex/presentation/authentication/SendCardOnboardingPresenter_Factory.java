/*
 * Makes a SendCardOnboardingPresenter on each get() from one analytics repository provider.
 * newInstance takes the repository directly when no provider is wanted.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendCardOnboardingPresenter_Factory implements Factory<SendCardOnboardingPresenter> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public SendCardOnboardingPresenter_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public SendCardOnboardingPresenter get() {
    // Asks the provider on every call, so each presenter gets whatever the provider returns at
    // that moment.
    return newInstance(analyticsRepositoryProvider.get());
  }

  /**
   * Static entry point that wraps the provider, the same as calling the constructor.
   */
  public static SendCardOnboardingPresenter_Factory create(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new SendCardOnboardingPresenter_Factory(analyticsRepositoryProvider);
  }

  public static SendCardOnboardingPresenter newInstance(AnalyticsRepository analyticsRepository) {
    return new SendCardOnboardingPresenter(analyticsRepository);
  }
}
