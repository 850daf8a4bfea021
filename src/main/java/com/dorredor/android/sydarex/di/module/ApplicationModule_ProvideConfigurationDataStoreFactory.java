/*
 * Supplies a ConfigurationDataStore built by ApplicationModule.provideConfigurationDataStore from
 * a SharedPreferencesDataStore. The preferences store is pulled from its provider on each get()
 * and handed to the module. The static create and provideConfigurationDataStore give the same
 * construction and delegation without an existing factory.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.common.ConfigurationDataStore;
import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideConfigurationDataStoreFactory implements Factory<ConfigurationDataStore> {
  private final ApplicationModule module;

  private final Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider;

  public ApplicationModule_ProvideConfigurationDataStoreFactory(ApplicationModule module,
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    this.module = module;
    this.sharedPreferencesDataStoreProvider = sharedPreferencesDataStoreProvider;
  }

  @Override
  public ConfigurationDataStore get() {
    return provideConfigurationDataStore(module, sharedPreferencesDataStoreProvider.get());
  }

  public static ApplicationModule_ProvideConfigurationDataStoreFactory create(ApplicationModule module,
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    return new ApplicationModule_ProvideConfigurationDataStoreFactory(module, sharedPreferencesDataStoreProvider);
  }

  public static ConfigurationDataStore provideConfigurationDataStore(ApplicationModule instance,
      SharedPreferencesDataStore sharedPreferencesDataStore) {
    // A null from the module surfaces here as a NullPointerException rather than later at an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigurationDataStore(sharedPreferencesDataStore));
  }
}
