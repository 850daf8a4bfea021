/*
 * Supplies an AnalyticsRepository by passing a Context, an AnalyticsDataStore and a Configuration
 * to AnalyticsModule.provideAnalyticsRepository. Each of the three inputs comes from its own
 * provider and is fetched only when get() runs. The static provideAnalyticsRepository performs the
 * same delegation for callers that already hold the three values, and turns a null module result
 * into an exception.
 */
package com.dorredor.android.sydarex.di.module;

import android.content.Context;

import com.dorredor.android.sydarex.datalayer.analytics.AnalyticsDataStore;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsRepositoryFactory implements Factory<AnalyticsRepository> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsDataStore> analyticsDataStoreProvider;

  private final Provider<Configuration> configProvider;

  public AnalyticsModule_ProvideAnalyticsRepositoryFactory(AnalyticsModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsDataStore> analyticsDataStoreProvider, Provider<Configuration> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsDataStoreProvider = analyticsDataStoreProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AnalyticsRepository get() {
    // Arguments are evaluated left to right, so the providers are asked in the order context, data
    // store, configuration, and an exception from the context provider means the other two are
    // never asked.
    return provideAnalyticsRepository(module, contextProvider.get(), analyticsDataStoreProvider.get(), configProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsRepositoryFactory create(AnalyticsModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsDataStore> analyticsDataStoreProvider, Provider<Configuration> configProvider) {
    return new AnalyticsModule_ProvideAnalyticsRepositoryFactory(module, contextProvider, analyticsDataStoreProvider, configProvider);
  }

  public static AnalyticsRepository provideAnalyticsRepository(AnalyticsModule instance,
      Context context, AnalyticsDataStore analyticsDataStore, Configuration config) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsRepository(context, analyticsDataStore, config));
  }
}
