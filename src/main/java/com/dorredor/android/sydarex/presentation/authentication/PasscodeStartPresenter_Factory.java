/*
 * Supplies PasscodeStartPresenter objects to Dagger from two providers, one for the analytics
 * repository and one for the refresh-user-details use case. The graph calls create once to hold
 * the providers, then calls get whenever a presenter is needed. get asks each provider for a value
 * and passes both to newInstance, the only place in this class that calls the presenter
 * constructor.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import com.dorredor.android.sydarex.domain.access.usecase.RefreshUserDetailsUseCase;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasscodeStartPresenter_Factory implements Factory<PasscodeStartPresenter> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<RefreshUserDetailsUseCase> refreshUserDetailsUseCaseProvider;

  public PasscodeStartPresenter_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<RefreshUserDetailsUseCase> refreshUserDetailsUseCaseProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.refreshUserDetailsUseCaseProvider = refreshUserDetailsUseCaseProvider;
  }

  @Override
  public PasscodeStartPresenter get() {
    // Both providers are queried on every call, analytics first. Whether two presenters share the
    // same repository or use case depends on how those types are bound, not on this class.
    return newInstance(analyticsRepositoryProvider.get(), refreshUserDetailsUseCaseProvider.get());
  }

  public static PasscodeStartPresenter_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<RefreshUserDetailsUseCase> refreshUserDetailsUseCaseProvider) {
    return new PasscodeStartPresenter_Factory(analyticsRepositoryProvider, refreshUserDetailsUseCaseProvider);
  }

  /**
   * Static and provider-free, so a presenter can be built from objects already in hand, with the
   * same argument order as the constructor.
   */
  public static PasscodeStartPresenter newInstance(AnalyticsRepository analyticsRepository,
      RefreshUserDetailsUseCase refreshUserDetailsUseCase) {
    return new PasscodeStartPresenter(analyticsRepository, refreshUserDetailsUseCase);
  }
}
