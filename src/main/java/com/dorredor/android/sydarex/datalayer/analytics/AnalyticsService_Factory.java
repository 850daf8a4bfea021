/*
 * Dagger factory that builds a new AnalyticsService on each get() call from a Context, an
 * AnalyticsDataStore and a Configuration. create stores the three providers, and newInstance takes
 * already-resolved instances in the same order.
 */
package com.dorredor.android.sydarex.datalayer.analytics;

import android.content.Context;

import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsService_Factory implements Factory<AnalyticsService> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsDataStore> analyticsDataStoreProvider;

  private final Provider<Configuration> configProvider;

  public AnalyticsService_Factory(Provider<Context> contextProvider,
      Provider<AnalyticsDataStore> analyticsDataStoreProvider,
      Provider<Configuration> configProvider) {
    this.contextProvider = contextProvider;
    this.analyticsDataStoreProvider = analyticsDataStoreProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AnalyticsService get() {
    // All three providers are asked afresh on every call, so each service gets whatever instances
    // the providers return at that time.
    return newInstance(contextProvider.get(), analyticsDataStoreProvider.get(), configProvider.get());
  }

  public static AnalyticsService_Factory create(Provider<Context> contextProvider,
      Provider<AnalyticsDataStore> analyticsDataStoreProvider,
      Provider<Configuration> configProvider) {
    return new AnalyticsService_Factory(contextProvider, analyticsDataStoreProvider, configProvider);
  }

  public static AnalyticsService newInstance(Context context,
      AnalyticsDataStore analyticsDataStore, Configuration config) {
    return new AnalyticsService(context, analyticsDataStore, config);
  }
}
