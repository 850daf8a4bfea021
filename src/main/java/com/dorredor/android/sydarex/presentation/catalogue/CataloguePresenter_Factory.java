/*
 * Supplies CataloguePresenter objects to Dagger from a single analytics repository provider.
 * create wraps that provider, and each get asks it for a value and passes it to newInstance, which
 * calls the presenter constructor.
 */
package com.dorredor.android.sydarex.presentation.catalogue;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CataloguePresenter_Factory implements Factory<CataloguePresenter> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public CataloguePresenter_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public CataloguePresenter get() {
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static CataloguePresenter_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new CataloguePresenter_Factory(analyticsRepositoryProvider);
  }

  /**
   * Lets a caller holding an analytics repository build a presenter without any provider.
   */
  public static CataloguePresenter newInstance(AnalyticsRepository analyticsRepository) {
    return new CataloguePresenter(analyticsRepository);
  }
}
