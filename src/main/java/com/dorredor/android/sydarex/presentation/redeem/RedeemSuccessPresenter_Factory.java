/*
 * Builds RedeemSuccessPresenter for Dagger from three providers: the analytics repository, the
 * Configuration and the ForstaUseCase. get() resolves each one and passes them to newInstance,
 * which calls the presenter constructor in the same order. The factory holds no state beyond the
 * three providers.
 */
package com.dorredor.android.sydarex.presentation.redeem;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.forsta.ForstaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemSuccessPresenter_Factory implements Factory<RedeemSuccessPresenter> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<ForstaUseCase> forstaUseCaseProvider;

  public RedeemSuccessPresenter_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<Configuration> configurationProvider,
      Provider<ForstaUseCase> forstaUseCaseProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.configurationProvider = configurationProvider;
    this.forstaUseCaseProvider = forstaUseCaseProvider;
  }

  @Override
  public RedeemSuccessPresenter get() {
    // Each provider is asked once per call, from left to right. A provider that creates new
    // objects therefore gives each presenter its own.
    return newInstance(analyticsRepositoryProvider.get(), configurationProvider.get(), forstaUseCaseProvider.get());
  }

  public static RedeemSuccessPresenter_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<Configuration> configurationProvider,
      Provider<ForstaUseCase> forstaUseCaseProvider) {
    return new RedeemSuccessPresenter_Factory(analyticsRepositoryProvider, configurationProvider, forstaUseCaseProvider);
  }

  /**
   * The parameters mirror the presenter constructor. Since all three types differ, a mismatched
   * order fails to compile instead of quietly swapping values.
   */
  public static RedeemSuccessPresenter newInstance(AnalyticsRepository analyticsRepository,
      Configuration configuration, ForstaUseCase forstaUseCase) {
    return new RedeemSuccessPresenter(analyticsRepository, configuration, forstaUseCase);
  }
}
