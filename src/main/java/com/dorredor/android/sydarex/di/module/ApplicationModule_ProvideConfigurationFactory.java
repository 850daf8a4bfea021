/*
 * Supplies the domain Configuration by passing a ConfigurationDataStore to
 * ApplicationModule.provideConfiguration. The data store is resolved from its provider inside
 * get(), so building this factory does not yet touch the store. A null Configuration from the
 * module is rejected with an exception before it reaches any consumer.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.common.ConfigurationDataStore;
import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideConfigurationFactory implements Factory<Configuration> {
  private final ApplicationModule module;

  private final Provider<ConfigurationDataStore> configurationDataStoreProvider;

  public ApplicationModule_ProvideConfigurationFactory(ApplicationModule module,
      Provider<ConfigurationDataStore> configurationDataStoreProvider) {
    this.module = module;
    this.configurationDataStoreProvider = configurationDataStoreProvider;
  }

  @Override
  public Configuration get() {
    // Each call asks the provider again; if that provider hands out new stores, each Configuration
    // is built from a separate store.
    return provideConfiguration(module, configurationDataStoreProvider.get());
  }

  public static ApplicationModule_ProvideConfigurationFactory create(ApplicationModule module,
      Provider<ConfigurationDataStore> configurationDataStoreProvider) {
    return new ApplicationModule_ProvideConfigurationFactory(module, configurationDataStoreProvider);
  }

  public static Configuration provideConfiguration(ApplicationModule instance,
      ConfigurationDataStore configurationDataStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfiguration(configurationDataStore));
  }
}
