/*
 * Supplies FuelOfferCarouselPresenter objects to Dagger from seven providers: an offer-tiles
 * presenter, a carousel-contents use case, the preference and analytics repositories, and three
 * use cases for product-notification details, marking a notification viewed and the empty-section
 * message. The factory only holds the providers until get() is called. get() resolves each
 * provider and passes the results through newInstance() to the presenter constructor in a fixed
 * order. create() is the static way to wire a factory, and newInstance() builds a presenter
 * straight from ready objects.
 */
package com.dorredor.android.sydarex.presentation.fuel.custom;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.fuel.usecase.GetFuelCarouselContentsUseCaseV2;
import com.dorredor.android.sydarex.domain.fuel.usecase.GetFuelOfferEmptySectionMessageUseCase;
import com.dorredor.android.sydarex.domain.fuel.usecase.GetProductNotificationDetailsUseCase;
import com.dorredor.android.sydarex.domain.fuel.usecase.UpdateFuelDocketProductNotificationViewedUseCase;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.presentation.offers.OfferTilesPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelOfferCarouselPresenter_Factory implements Factory<FuelOfferCarouselPresenter> {
  /**
   * Providers are stored without being resolved, so no dependency is created until a presenter is
   * actually requested.
   */
  private final Provider<OfferTilesPresenter> offerTilesPresenterProvider;

  private final Provider<GetFuelCarouselContentsUseCaseV2> getFuelCarouselContentsUseCaseV2Provider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<GetProductNotificationDetailsUseCase> getProductNotificationDetailsUseCaseProvider;

  private final Provider<UpdateFuelDocketProductNotificationViewedUseCase> updateFuelDocketProductNotificationViewedUseCaseProvider;

  private final Provider<GetFuelOfferEmptySectionMessageUseCase> getFuelOfferEmptySectionMessageUseCaseProvider;

  public FuelOfferCarouselPresenter_Factory(Provider<OfferTilesPresenter> offerTilesPresenterProvider,
      Provider<GetFuelCarouselContentsUseCaseV2> getFuelCarouselContentsUseCaseV2Provider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetProductNotificationDetailsUseCase> getProductNotificationDetailsUseCaseProvider,
      Provider<UpdateFuelDocketProductNotificationViewedUseCase> updateFuelDocketProductNotificationViewedUseCaseProvider,
      Provider<GetFuelOfferEmptySectionMessageUseCase> getFuelOfferEmptySectionMessageUseCaseProvider) {
    // Each argument is stored in the field of the same name, and none is checked for null.
    this.offerTilesPresenterProvider = offerTilesPresenterProvider;
    this.getFuelCarouselContentsUseCaseV2Provider = getFuelCarouselContentsUseCaseV2Provider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.getProductNotificationDetailsUseCaseProvider = getProductNotificationDetailsUseCaseProvider;
    this.updateFuelDocketProductNotificationViewedUseCaseProvider = updateFuelDocketProductNotificationViewedUseCaseProvider;
    this.getFuelOfferEmptySectionMessageUseCaseProvider = getFuelOfferEmptySectionMessageUseCaseProvider;
  }

  @Override
  public FuelOfferCarouselPresenter get() {
    // Java evaluates these arguments left to right, so the providers are resolved in constructor
    // order on every call. Each call therefore builds a new presenter after seven provider
    // lookups, and if any provider throws, no presenter is returned.
    return newInstance(offerTilesPresenterProvider.get(), getFuelCarouselContentsUseCaseV2Provider.get(), preferenceRepositoryProvider.get(), analyticsRepositoryProvider.get(), getProductNotificationDetailsUseCaseProvider.get(), updateFuelDocketProductNotificationViewedUseCaseProvider.get(), getFuelOfferEmptySectionMessageUseCaseProvider.get());
  }

  public static FuelOfferCarouselPresenter_Factory create(
      Provider<OfferTilesPresenter> offerTilesPresenterProvider,
      Provider<GetFuelCarouselContentsUseCaseV2> getFuelCarouselContentsUseCaseV2Provider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetProductNotificationDetailsUseCase> getProductNotificationDetailsUseCaseProvider,
      Provider<UpdateFuelDocketProductNotificationViewedUseCase> updateFuelDocketProductNotificationViewedUseCaseProvider,
      Provider<GetFuelOfferEmptySectionMessageUseCase> getFuelOfferEmptySectionMessageUseCaseProvider) {
    // This does the same as calling the constructor. The seven providers must be passed in exactly
    // this order because each position is typed to one dependency.
    return new FuelOfferCarouselPresenter_Factory(offerTilesPresenterProvider, getFuelCarouselContentsUseCaseV2Provider, preferenceRepositoryProvider, analyticsRepositoryProvider, getProductNotificationDetailsUseCaseProvider, updateFuelDocketProductNotificationViewedUseCaseProvider, getFuelOfferEmptySectionMessageUseCaseProvider);
  }

  /**
   * The parameter order mirrors the presenter's constructor. Adding, removing or reordering a
   * constructor dependency means updating this method, get(), create() and the factory constructor
   * together.
   */
  public static FuelOfferCarouselPresenter newInstance(OfferTilesPresenter offerTilesPresenter,
      GetFuelCarouselContentsUseCaseV2 getFuelCarouselContentsUseCaseV2,
      PreferenceRepository preferenceRepository, AnalyticsRepository analyticsRepository,
      GetProductNotificationDetailsUseCase getProductNotificationDetailsUseCase,
      UpdateFuelDocketProductNotificationViewedUseCase updateFuelDocketProductNotificationViewedUseCase,
      GetFuelOfferEmptySectionMessageUseCase getFuelOfferEmptySectionMessageUseCase) {
    return new FuelOfferCarouselPresenter(offerTilesPresenter, getFuelCarouselContentsUseCaseV2, preferenceRepository, analyticsRepository, getProductNotificationDetailsUseCase, updateFuelDocketProductNotificationViewedUseCase, getFuelOfferEmptySectionMessageUseCase);
  }
}
