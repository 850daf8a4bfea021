/*
 * Supplies FuelOfferDetailsPresenter objects to Dagger from four providers: fuel repository,
 * analytics repository, required-authorization use case and preference repository. create stores
 * all four once, and every get call takes one value from each provider in that same order and
 * forwards them to newInstance, the only place here that calls the presenter constructor. Fields,
 * constructor, create and newInstance all use the same order.
 */
package com.dorredor.android.sydarex.presentation.fuel;

import com.dorredor.android.sydarex.domain.access.usecase.GetRequiredAuthorizationUseCase;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.fuel.FuelRepository;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelOfferDetailsPresenter_Factory implements Factory<FuelOfferDetailsPresenter> {
  private final Provider<FuelRepository> fuelRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<GetRequiredAuthorizationUseCase> getRequiredAuthorizationUseCaseProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public FuelOfferDetailsPresenter_Factory(Provider<FuelRepository> fuelRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetRequiredAuthorizationUseCase> getRequiredAuthorizationUseCaseProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.fuelRepositoryProvider = fuelRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.getRequiredAuthorizationUseCaseProvider = getRequiredAuthorizationUseCaseProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public FuelOfferDetailsPresenter get() {
    // All four providers are queried on every call, fuel repository first and preference
    // repository last; if any of them throws, no presenter is returned.
    return newInstance(fuelRepositoryProvider.get(), analyticsRepositoryProvider.get(), getRequiredAuthorizationUseCaseProvider.get(), preferenceRepositoryProvider.get());
  }

  public static FuelOfferDetailsPresenter_Factory create(
      Provider<FuelRepository> fuelRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetRequiredAuthorizationUseCase> getRequiredAuthorizationUseCaseProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new FuelOfferDetailsPresenter_Factory(fuelRepositoryProvider, analyticsRepositoryProvider, getRequiredAuthorizationUseCaseProvider, preferenceRepositoryProvider);
  }

  /**
   * Static and provider-free, so a presenter can be built directly from four ready objects in
   * constructor order.
   */
  public static FuelOfferDetailsPresenter newInstance(FuelRepository fuelRepository,
      AnalyticsRepository analyticsRepository,
      GetRequiredAuthorizationUseCase getRequiredAuthorizationUseCase,
      PreferenceRepository preferenceRepository) {
    return new FuelOfferDetailsPresenter(fuelRepository, analyticsRepository, getRequiredAuthorizationUseCase, preferenceRepository);
  }
}
