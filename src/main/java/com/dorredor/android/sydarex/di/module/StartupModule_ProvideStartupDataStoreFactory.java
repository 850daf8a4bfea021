/*
 * Supplies a StartupDataStore built over a SharedPreferencesDataStore. Each get() resolves the
 * preferences store, hands it to the module's provideStartupDataStore and throws if the module
 * returns null. No instance is remembered between calls.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;
import com.dorredor.android.sydarex.datalayer.startup.StartupDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartupModule_ProvideStartupDataStoreFactory
    implements Factory<StartupDataStore> {
  private final StartupModule module;

  /**
   * This provider is resolved on every get(), and whether the preferences store is shared with
   * other stores follows the provider's scoping.
   */
  private final Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider;

  public StartupModule_ProvideStartupDataStoreFactory(
      StartupModule module,
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    this.module = module;
    this.sharedPreferencesDataStoreProvider = sharedPreferencesDataStoreProvider;
  }

  @Override
  public StartupDataStore get() {
    return provideStartupDataStore(module, sharedPreferencesDataStoreProvider.get());
  }

  public static StartupModule_ProvideStartupDataStoreFactory create(
      StartupModule module,
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    return new StartupModule_ProvideStartupDataStoreFactory(
        module, sharedPreferencesDataStoreProvider);
  }

  /**
   * Callers can use this directly with an existing preferences store, and the NullPointerException
   * check is the only logic added to the module call.
   */
  public static StartupDataStore provideStartupDataStore(StartupModule instance, SharedPreferencesDataStore sharedPreferencesDataStore) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideStartupDataStore(sharedPreferencesDataStore));
  }
}
