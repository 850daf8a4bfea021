/*
 * Builds DFDOnboardingPresenter objects from three providers: an onboarding content use case, the
 * same seen-flag use case type that FuelDocketSplashPresenter takes, and the analytics repository.
 * get pulls one value from each provider and forwards them to newInstance, which calls the
 * constructor.
 */
package com.dorredor.android.sydarex.presentation.startup.dfd_onboarding;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.fuel.usecase.GetDFDOnboardingContentUseCase;
import com.dorredor.android.sydarex.domain.fuel.usecase.SetFuelDocketSplashAsSeenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DFDOnboardingPresenter_Factory implements Factory<DFDOnboardingPresenter> {
  private final Provider<GetDFDOnboardingContentUseCase> dfdOnboardingContentUseCaseProvider;

  private final Provider<SetFuelDocketSplashAsSeenUseCase> setFuelDocketSplashAsSeenUseCaseProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public DFDOnboardingPresenter_Factory(
      Provider<GetDFDOnboardingContentUseCase> dfdOnboardingContentUseCaseProvider,
      Provider<SetFuelDocketSplashAsSeenUseCase> setFuelDocketSplashAsSeenUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.dfdOnboardingContentUseCaseProvider = dfdOnboardingContentUseCaseProvider;
    this.setFuelDocketSplashAsSeenUseCaseProvider = setFuelDocketSplashAsSeenUseCaseProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  /**
   * Each call yields a new presenter. Arguments are evaluated left to right, so if
   * analyticsRepositoryProvider.get() throws, the two use cases have already been requested and no
   * presenter is built.
   */
  @Override
  public DFDOnboardingPresenter get() {
    return newInstance(dfdOnboardingContentUseCaseProvider.get(), setFuelDocketSplashAsSeenUseCaseProvider.get(), analyticsRepositoryProvider.get());
  }

  public static DFDOnboardingPresenter_Factory create(
      Provider<GetDFDOnboardingContentUseCase> dfdOnboardingContentUseCaseProvider,
      Provider<SetFuelDocketSplashAsSeenUseCase> setFuelDocketSplashAsSeenUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new DFDOnboardingPresenter_Factory(dfdOnboardingContentUseCaseProvider, setFuelDocketSplashAsSeenUseCaseProvider, analyticsRepositoryProvider);
  }

  /**
   * The caller supplies ready dependencies in constructor order and bypasses the providers
   * entirely.
   */
  public static DFDOnboardingPresenter newInstance(
      GetDFDOnboardingContentUseCase getDFDOnboardingContentUseCase,
      SetFuelDocketSplashAsSeenUseCase setFuelDocketSplashAsSeenUseCase,
      AnalyticsRepository analyticsRepository) {
    return new DFDOnboardingPresenter(getDFDOnboardingContentUseCase, setFuelDocketSplashAsSeenUseCase, analyticsRepository);
  }
}
