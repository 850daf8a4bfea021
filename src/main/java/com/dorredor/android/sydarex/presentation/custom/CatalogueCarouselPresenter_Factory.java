/*
 * Creates catalogue carousel presenters from four dependencies: a location use case, the catalogue
 * repository, the analytics repository and a use case for refreshing catalogues. Each get() call
 * fetches one object from every stored provider and passes them to newInstance, which constructs a
 * new presenter with them in that order. create() wraps the providers in a new factory, and
 * newInstance is for callers that already hold all four objects. It mirrors the catalogue page
 * presenter factory, differing only in the added refresh use case.
 */
package com.dorredor.android.sydarex.presentation.custom;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.catalogue.CatalogueRepository;
import com.dorredor.android.sydarex.domain.catalogue.usecase.LocationUseCase;
import com.dorredor.android.sydarex.domain.catalogue.usecase.RefreshCataloguesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatalogueCarouselPresenter_Factory implements Factory<CatalogueCarouselPresenter> {
  private final Provider<LocationUseCase> locationUseCaseProvider;

  private final Provider<CatalogueRepository> catalogueRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  /**
   * The fourth and last argument, and the one not shared with the catalogue page presenter
   * factory.
   */
  private final Provider<RefreshCataloguesUseCase> refreshCataloguesUseCaseProvider;

  public CatalogueCarouselPresenter_Factory(Provider<LocationUseCase> locationUseCaseProvider,
      Provider<CatalogueRepository> catalogueRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<RefreshCataloguesUseCase> refreshCataloguesUseCaseProvider) {
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.catalogueRepositoryProvider = catalogueRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.refreshCataloguesUseCaseProvider = refreshCataloguesUseCaseProvider;
  }

  @Override
  public CatalogueCarouselPresenter get() {
    // Lookups happen left to right in constructor order. If any provider throws, no presenter is
    // created and later providers are not consulted.
    return newInstance(
        locationUseCaseProvider.get(), catalogueRepositoryProvider.get(), analyticsRepositoryProvider.get(), refreshCataloguesUseCaseProvider.get());
  }

  public static CatalogueCarouselPresenter_Factory create(
      Provider<LocationUseCase> locationUseCaseProvider,
      Provider<CatalogueRepository> catalogueRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<RefreshCataloguesUseCase> refreshCataloguesUseCaseProvider) {
    return new CatalogueCarouselPresenter_Factory(locationUseCaseProvider, catalogueRepositoryProvider, analyticsRepositoryProvider, refreshCataloguesUseCaseProvider);
  }

  public static CatalogueCarouselPresenter newInstance(
      LocationUseCase locationUseCase,
      CatalogueRepository catalogueRepository,
      AnalyticsRepository analyticsRepository,
      RefreshCataloguesUseCase refreshCataloguesUseCase) {
    return new CatalogueCarouselPresenter(locationUseCase, catalogueRepository, analyticsRepository, refreshCataloguesUseCase);
  }
}
