/*
 * Produces FuelOnboardingPresenterV2 objects for Dagger from four providers: the preference,
 * analytics and velocity repositories plus a use case that refreshes offer categories. get()
 * resolves each provider once per call and hands the four results to newInstance(), which calls
 * the presenter constructor in that same order. create() wraps the providers into a factory, and
 * newInstance() can also be called with ready-made objects.
 */
package com.dorredor.android.sydarex.presentation.fuel.v2;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.offers.usecase.RefreshOfferCategoriesUseCase;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelOnboardingPresenterV2_Factory implements Factory<FuelOnboardingPresenterV2> {
  /**
   * The four providers are kept unresolved until get() runs, so building the factory creates none
   * of the presenter's dependencies.
   */
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<VelocityRepository> velocityRepositoryProvider;

  private final Provider<RefreshOfferCategoriesUseCase> refreshOfferCategoriesUseCaseProvider;

  public FuelOnboardingPresenterV2_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<RefreshOfferCategoriesUseCase> refreshOfferCategoriesUseCaseProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.velocityRepositoryProvider = velocityRepositoryProvider;
    this.refreshOfferCategoriesUseCaseProvider = refreshOfferCategoriesUseCaseProvider;
  }

  @Override
  public FuelOnboardingPresenterV2 get() {
    // Each call gives a fresh presenter. A provider that throws stops construction before the
    // constructor runs, since all four arguments are evaluated first.
    return newInstance(preferenceRepositoryProvider.get(), analyticsRepositoryProvider.get(), velocityRepositoryProvider.get(), refreshOfferCategoriesUseCaseProvider.get());
  }

  public static FuelOnboardingPresenterV2_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<RefreshOfferCategoriesUseCase> refreshOfferCategoriesUseCaseProvider) {
    return new FuelOnboardingPresenterV2_Factory(preferenceRepositoryProvider, analyticsRepositoryProvider, velocityRepositoryProvider, refreshOfferCategoriesUseCaseProvider);
  }

  public static FuelOnboardingPresenterV2 newInstance(PreferenceRepository preferenceRepository,
      AnalyticsRepository analyticsRepository, VelocityRepository velocityRepository,
      RefreshOfferCategoriesUseCase refreshOfferCategoriesUseCase) {
    // The argument order here must follow the constructor's parameter order, and so must the order
    // in get() and create().
    return new FuelOnboardingPresenterV2(preferenceRepository, analyticsRepository, velocityRepository, refreshOfferCategoriesUseCase);
  }
}
