/*
 * Builds FuelDocketSplashPresenter objects from four providers: the content and seen-flag use
 * cases, the analytics repository and the offer-category refresh use case. create keeps the
 * providers, and get draws one value from each and passes them to newInstance, which calls the
 * presenter constructor. newInstance can also be called directly with ready values.
 */
package com.dorredor.android.sydarex.presentation.startup;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.fuel.usecase.GetFuelDocketSplashContentUseCase;
import com.dorredor.android.sydarex.domain.fuel.usecase.SetFuelDocketSplashAsSeenUseCase;
import com.dorredor.android.sydarex.domain.offers.usecase.RefreshOfferCategoriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelDocketSplashPresenter_Factory implements Factory<FuelDocketSplashPresenter> {
  private final Provider<GetFuelDocketSplashContentUseCase> fuelDocketSplashContentUseCaseProvider;

  private final Provider<SetFuelDocketSplashAsSeenUseCase> setFuelDocketSplashAsSeenUseCaseProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<RefreshOfferCategoriesUseCase> refreshOfferCategoriesUseCaseProvider;

  /**
   * The providers are only stored here; none is asked for a value until get runs.
   */
  public FuelDocketSplashPresenter_Factory(
      Provider<GetFuelDocketSplashContentUseCase> fuelDocketSplashContentUseCaseProvider,
      Provider<SetFuelDocketSplashAsSeenUseCase> setFuelDocketSplashAsSeenUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<RefreshOfferCategoriesUseCase> refreshOfferCategoriesUseCaseProvider) {
    this.fuelDocketSplashContentUseCaseProvider = fuelDocketSplashContentUseCaseProvider;
    this.setFuelDocketSplashAsSeenUseCaseProvider = setFuelDocketSplashAsSeenUseCaseProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.refreshOfferCategoriesUseCaseProvider = refreshOfferCategoriesUseCaseProvider;
  }

  /**
   * Each call asks all four providers again and builds a fresh presenter, so two calls give two
   * presenters whose dependencies are shared only if the providers return the same objects.
   * Arguments are evaluated left to right, so if the third get() throws, the first two have
   * already been requested and no presenter is built.
   */
  @Override
  public FuelDocketSplashPresenter get() {
    return newInstance(fuelDocketSplashContentUseCaseProvider.get(), setFuelDocketSplashAsSeenUseCaseProvider.get(), analyticsRepositoryProvider.get(), refreshOfferCategoriesUseCaseProvider.get());
  }

  public static FuelDocketSplashPresenter_Factory create(
      Provider<GetFuelDocketSplashContentUseCase> fuelDocketSplashContentUseCaseProvider,
      Provider<SetFuelDocketSplashAsSeenUseCase> setFuelDocketSplashAsSeenUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<RefreshOfferCategoriesUseCase> refreshOfferCategoriesUseCaseProvider) {
    return new FuelDocketSplashPresenter_Factory(fuelDocketSplashContentUseCaseProvider, setFuelDocketSplashAsSeenUseCaseProvider, analyticsRepositoryProvider, refreshOfferCategoriesUseCaseProvider);
  }

  /**
   * Arguments are passed by position in the constructor's order: content use case, seen use case,
   * analytics, then the refresh use case.
   */
  public static FuelDocketSplashPresenter newInstance(
      GetFuelDocketSplashContentUseCase getFuelDocketSplashContentUseCase,
      SetFuelDocketSplashAsSeenUseCase setFuelDocketSplashAsSeenUseCase,
      AnalyticsRepository analyticsRepository,
      RefreshOfferCategoriesUseCase refreshOfferCategoriesUseCase) {
    return new FuelDocketSplashPresenter(getFuelDocketSplashContentUseCase, setFuelDocketSplashAsSeenUseCase, analyticsRepository, refreshOfferCategoriesUseCase);
  }
}
