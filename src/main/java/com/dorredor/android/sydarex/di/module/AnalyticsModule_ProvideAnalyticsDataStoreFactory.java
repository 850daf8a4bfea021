/*
 * Supplies an AnalyticsDataStore to injection sites by delegating to
 * AnalyticsModule.provideAnalyticsDataStore. On each get() the factory pulls a
 * SharedPreferencesDataStore from its provider, passes it to the module method, and rejects a null
 * result. The static create and provideAnalyticsDataStore let callers build the factory or run the
 * delegation without holding a factory instance.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.analytics.AnalyticsDataStore;
import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsDataStoreFactory implements Factory<AnalyticsDataStore> {
  private final AnalyticsModule module;

  private final Provider<SharedPreferencesDataStore> preferencesDataStoreProvider;

  public AnalyticsModule_ProvideAnalyticsDataStoreFactory(AnalyticsModule module,
      Provider<SharedPreferencesDataStore> preferencesDataStoreProvider) {
    this.module = module;
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
  }

  @Override
  public AnalyticsDataStore get() {
    // The preferences store is requested from its provider at call time, not at construction, so
    // the dependency is resolved anew on each get().
    return provideAnalyticsDataStore(module, preferencesDataStoreProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsDataStoreFactory create(AnalyticsModule module,
      Provider<SharedPreferencesDataStore> preferencesDataStoreProvider) {
    return new AnalyticsModule_ProvideAnalyticsDataStoreFactory(module, preferencesDataStoreProvider);
  }

  public static AnalyticsDataStore provideAnalyticsDataStore(AnalyticsModule instance,
      SharedPreferencesDataStore preferencesDataStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsDataStore(preferencesDataStore));
  }
}
