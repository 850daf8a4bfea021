/*
 * Creates close-account presenters from four dependencies: the configuration, the analytics
 * repository, the close-account use case and the logout use case. get() pulls one object from each
 * stored provider per call and hands them to newInstance, which always builds a new presenter with
 * them in that fixed order. create() bundles the providers into a factory object, while
 * newInstance lets callers that already hold the four objects skip the providers.
 */
package com.dorredor.android.sydarex.presentation.close_account;

import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.close_account.usecase.CloseAccountUseCase;
import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloseAccountPresenter_Factory implements Factory<CloseAccountPresenter> {
  /**
   * Provider for the configuration, which becomes the presenter's first constructor argument.
   */
  private final Provider<Configuration> configProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<CloseAccountUseCase> closeAccountUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  public CloseAccountPresenter_Factory(Provider<Configuration> configProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CloseAccountUseCase> closeAccountUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.configProvider = configProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.closeAccountUseCaseProvider = closeAccountUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public CloseAccountPresenter get() {
    // Provider lookups run left to right in the constructor's parameter order. A provider that
    // throws aborts creation before the presenter exists.
    return newInstance(
        configProvider.get(), analyticsRepositoryProvider.get(), closeAccountUseCaseProvider.get(), logoutUseCaseProvider.get());
  }

  public static CloseAccountPresenter_Factory create(
      Provider<Configuration> configProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CloseAccountUseCase> closeAccountUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new CloseAccountPresenter_Factory(configProvider, analyticsRepositoryProvider, closeAccountUseCaseProvider, logoutUseCaseProvider);
  }

  public static CloseAccountPresenter newInstance(
      Configuration config,
      AnalyticsRepository analyticsRepository,
      CloseAccountUseCase closeAccountUseCase,
      LogoutUseCase logOutUseCase) {
    return new CloseAccountPresenter(config, analyticsRepository, closeAccountUseCase, logOutUseCase);
  }
}
