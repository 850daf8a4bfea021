/*
 * Supplies RefreshCataloguesUseCase instances to Dagger from a CatalogueRepository provider. The
 * provider is stored at construction and resolved only inside get, before newInstance calls the
 * use case constructor.
 */
package com.dorredor.android.sydarex.domain.catalogue.usecase;

import com.dorredor.android.sydarex.domain.catalogue.CatalogueRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshCataloguesUseCase_Factory implements Factory<RefreshCataloguesUseCase> {
  private final Provider<CatalogueRepository> catalogueRepositoryProvider;

  public RefreshCataloguesUseCase_Factory(
      Provider<CatalogueRepository> catalogueRepositoryProvider) {
    this.catalogueRepositoryProvider = catalogueRepositoryProvider;
  }

  /**
   * Returns a new use case on every call, so two consumers that each obtain an instance through
   * get do not share one object.
   */
  @Override
  public RefreshCataloguesUseCase get() {
    return newInstance(catalogueRepositoryProvider.get());
  }

  public static RefreshCataloguesUseCase_Factory create(
      Provider<CatalogueRepository> catalogueRepositoryProvider) {
    return new RefreshCataloguesUseCase_Factory(catalogueRepositoryProvider);
  }

  public static RefreshCataloguesUseCase newInstance(CatalogueRepository catalogueRepository) {
    return new RefreshCataloguesUseCase(catalogueRepository);
  }
}
