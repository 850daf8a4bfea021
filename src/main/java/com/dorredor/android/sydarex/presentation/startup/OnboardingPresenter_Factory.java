/*
 * Produces OnboardingPresenter instances for Dagger from three providers: the onboarding-screens
 * use case, the fuel-docket splash-content refresh use case and the analytics repository. The
 * constructor stores the providers. get() resolves all three on each call and passes them to
 * newInstance, which alone calls the presenter constructor.
 */
package com.dorredor.android.sydarex.presentation.startup;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.fuel.usecase.RefreshFuelDocketSplashContentUseCase;
import com.dorredor.android.sydarex.domain.startup.usecase.GetOnboardingScreensUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingPresenter_Factory implements Factory<OnboardingPresenter> {
  private final Provider<GetOnboardingScreensUseCase> getOnboardingScreensUseCaseProvider;

  /**
   * The field name drops the word Splash from its type name. The type, not the name, decides which
   * binding Dagger supplies here.
   */
  private final Provider<RefreshFuelDocketSplashContentUseCase> refreshFuelDocketContentUseCaseProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public OnboardingPresenter_Factory(
      Provider<GetOnboardingScreensUseCase> getOnboardingScreensUseCaseProvider,
      Provider<RefreshFuelDocketSplashContentUseCase> refreshFuelDocketContentUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.getOnboardingScreensUseCaseProvider = getOnboardingScreensUseCaseProvider;
    this.refreshFuelDocketContentUseCaseProvider = refreshFuelDocketContentUseCaseProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public OnboardingPresenter get() {
    // Arguments are evaluated left to right, so the screens use case is obtained before the
    // refresh use case and the analytics repository. A provider that throws stops construction
    // before the presenter exists.
    return newInstance(getOnboardingScreensUseCaseProvider.get(), refreshFuelDocketContentUseCaseProvider.get(), analyticsRepositoryProvider.get());
  }

  public static OnboardingPresenter_Factory create(
      Provider<GetOnboardingScreensUseCase> getOnboardingScreensUseCaseProvider,
      Provider<RefreshFuelDocketSplashContentUseCase> refreshFuelDocketContentUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new OnboardingPresenter_Factory(getOnboardingScreensUseCaseProvider, refreshFuelDocketContentUseCaseProvider, analyticsRepositoryProvider);
  }

  public static OnboardingPresenter newInstance(
      GetOnboardingScreensUseCase getOnboardingScreensUseCase,
      RefreshFuelDocketSplashContentUseCase refreshFuelDocketContentUseCase,
      AnalyticsRepository analyticsRepository) {
    return new OnboardingPresenter(getOnboardingScreensUseCase, refreshFuelDocketContentUseCase, analyticsRepository);
  }
}
