/*
 * Builds catalogue page presenters from three dependencies: a location use case, the catalogue
 * repository and the analytics repository. On every call, get() draws one object from each stored
 * provider and passes them in constructor order to newInstance, so each get() yields a new
 * presenter. create() wraps the providers into a factory, while newInstance serves callers that
 * already hold the dependencies.
 */
package com.dorredor.android.sydarex.presentation.catalogue;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.catalogue.CatalogueRepository;
import com.dorredor.android.sydarex.domain.catalogue.usecase.LocationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CataloguePagePresenter_Factory implements Factory<CataloguePagePresenter> {
  private final Provider<LocationUseCase> locationUseCaseProvider;

  private final Provider<CatalogueRepository> catalogueRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public CataloguePagePresenter_Factory(Provider<LocationUseCase> locationUseCaseProvider,
      Provider<CatalogueRepository> catalogueRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.catalogueRepositoryProvider = catalogueRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public CataloguePagePresenter get() {
    // The three provider lookups run left to right, in the same order as newInstance's parameters.
    return newInstance(
        locationUseCaseProvider.get(), catalogueRepositoryProvider.get(), analyticsRepositoryProvider.get());
  }

  /**
   * Unlike the holder-backed factories for dependency-free types, this returns a new factory on
   * each call.
   */
  public static CataloguePagePresenter_Factory create(
      Provider<LocationUseCase> locationUseCaseProvider,
      Provider<CatalogueRepository> catalogueRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new CataloguePagePresenter_Factory(locationUseCaseProvider, catalogueRepositoryProvider, analyticsRepositoryProvider);
  }

  public static CataloguePagePresenter newInstance(
      LocationUseCase locationUseCase,
      CatalogueRepository catalogueRepository,
      AnalyticsRepository analyticsRepository) {
    return new CataloguePagePresenter(locationUseCase, catalogueRepository, analyticsRepository);
  }
}
