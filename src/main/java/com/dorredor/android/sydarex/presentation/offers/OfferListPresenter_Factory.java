/*
 * Builds OfferListPresenter objects from five providers. They supply analytics, an
 * OfferTilesPresenter, product-notification details, a fuel-docket notification-viewed updater and
 * a fuel-offer empty-section message. The tiles presenter is itself built through Dagger.
 * Depending on how that provider is bound, each get() here may in turn run
 * OfferTilesPresenter_Factory.get() and resolve its seven dependencies. Providers are stored at
 * construction and queried only when a presenter is requested.
 */
package com.dorredor.android.sydarex.presentation.offers;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.fuel.usecase.GetFuelOfferEmptySectionMessageUseCase;
import com.dorredor.android.sydarex.domain.fuel.usecase.GetProductNotificationDetailsUseCase;
import com.dorredor.android.sydarex.domain.fuel.usecase.UpdateFuelDocketProductNotificationViewedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferListPresenter_Factory implements Factory<OfferListPresenter> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  /**
   * This provider supplies a whole presenter, not a use case, so the list presenter receives a
   * tiles presenter as one of its dependencies.
   */
  private final Provider<OfferTilesPresenter> offerTilesPresenterProvider;

  private final Provider<GetProductNotificationDetailsUseCase> getProductNotificationDetailsUseCaseProvider;

  private final Provider<UpdateFuelDocketProductNotificationViewedUseCase> updateFuelDocketProductNotificationViewedUseCaseProvider;

  private final Provider<GetFuelOfferEmptySectionMessageUseCase> getFuelOfferEmptySectionMessageUseCaseProvider;

  public OfferListPresenter_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<OfferTilesPresenter> offerTilesPresenterProvider,
      Provider<GetProductNotificationDetailsUseCase> getProductNotificationDetailsUseCaseProvider,
      Provider<UpdateFuelDocketProductNotificationViewedUseCase> updateFuelDocketProductNotificationViewedUseCaseProvider,
      Provider<GetFuelOfferEmptySectionMessageUseCase> getFuelOfferEmptySectionMessageUseCaseProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.offerTilesPresenterProvider = offerTilesPresenterProvider;
    this.getProductNotificationDetailsUseCaseProvider = getProductNotificationDetailsUseCaseProvider;
    this.updateFuelDocketProductNotificationViewedUseCaseProvider = updateFuelDocketProductNotificationViewedUseCaseProvider;
    this.getFuelOfferEmptySectionMessageUseCaseProvider = getFuelOfferEmptySectionMessageUseCaseProvider;
  }

  @Override
  public OfferListPresenter get() {
    // The five provider calls run left to right in parameter order. If any one fails, no
    // OfferListPresenter is created and the values already obtained are not kept anywhere.
    return newInstance(analyticsRepositoryProvider.get(), offerTilesPresenterProvider.get(), getProductNotificationDetailsUseCaseProvider.get(), updateFuelDocketProductNotificationViewedUseCaseProvider.get(), getFuelOfferEmptySectionMessageUseCaseProvider.get());
  }

  /**
   * Parameter order here, in the constructor and in newInstance must stay aligned. All five
   * provider types are distinct, so a swapped argument fails to compile instead of silently mixing
   * dependencies.
   */
  public static OfferListPresenter_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<OfferTilesPresenter> offerTilesPresenterProvider,
      Provider<GetProductNotificationDetailsUseCase> getProductNotificationDetailsUseCaseProvider,
      Provider<UpdateFuelDocketProductNotificationViewedUseCase> updateFuelDocketProductNotificationViewedUseCaseProvider,
      Provider<GetFuelOfferEmptySectionMessageUseCase> getFuelOfferEmptySectionMessageUseCaseProvider) {
    return new OfferListPresenter_Factory(analyticsRepositoryProvider, offerTilesPresenterProvider, getProductNotificationDetailsUseCaseProvider, updateFuelDocketProductNotificationViewedUseCaseProvider, getFuelOfferEmptySectionMessageUseCaseProvider);
  }

  /**
   * Takes instances that are already resolved, so other wiring can build the presenter without
   * Provider wrappers.
   */
  public static OfferListPresenter newInstance(AnalyticsRepository analyticsRepository,
      OfferTilesPresenter offerTilesPresenter,
      GetProductNotificationDetailsUseCase getProductNotificationDetailsUseCase,
      UpdateFuelDocketProductNotificationViewedUseCase updateFuelDocketProductNotificationViewedUseCase,
      GetFuelOfferEmptySectionMessageUseCase getFuelOfferEmptySectionMessageUseCase) {
    return new OfferListPresenter(analyticsRepository, offerTilesPresenter, getProductNotificationDetailsUseCase, updateFuelDocketProductNotificationViewedUseCase, getFuelOfferEmptySectionMessageUseCase);
  }
}
