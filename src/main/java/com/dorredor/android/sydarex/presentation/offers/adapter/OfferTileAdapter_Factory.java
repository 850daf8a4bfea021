/*
 * Builds OfferTileAdapter instances for Dagger. The factory keeps a Provider for the analytics
 * repository, and on each get() it asks that provider for a repository and passes it to the
 * adapter constructor through newInstance.
 */
package com.dorredor.android.sydarex.presentation.offers.adapter;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferTileAdapter_Factory implements Factory<OfferTileAdapter> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public OfferTileAdapter_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public OfferTileAdapter get() {
    // Each call builds a new adapter. Whether adapters share one repository depends on how its
    // provider is scoped.
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static OfferTileAdapter_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new OfferTileAdapter_Factory(analyticsRepositoryProvider);
  }

  public static OfferTileAdapter newInstance(AnalyticsRepository analyticsRepository) {
    return new OfferTileAdapter(analyticsRepository);
  }
}
