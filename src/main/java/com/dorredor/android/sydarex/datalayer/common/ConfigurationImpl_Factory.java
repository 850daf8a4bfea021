/*
 * Dagger factory that builds a new ConfigurationImpl on each get() call from a
 * ConfigurationDataStore. This makes the chain SharedPreferencesDataStore ->
 * ConfigurationDataStore -> ConfigurationImpl. create wraps the provider, and newInstance takes a
 * ready data store.
 */
package com.dorredor.android.sydarex.datalayer.common;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationImpl_Factory implements Factory<ConfigurationImpl> {
  private final Provider<ConfigurationDataStore> configurationDataStoreProvider;

  public ConfigurationImpl_Factory(
      Provider<ConfigurationDataStore> configurationDataStoreProvider) {
    this.configurationDataStoreProvider = configurationDataStoreProvider;
  }

  @Override
  public ConfigurationImpl get() {
    // Resolving the provider here may in turn run ConfigurationDataStore_Factory's own get().
    return newInstance(configurationDataStoreProvider.get());
  }

  public static ConfigurationImpl_Factory create(
      Provider<ConfigurationDataStore> configurationDataStoreProvider) {
    return new ConfigurationImpl_Factory(configurationDataStoreProvider);
  }

  public static ConfigurationImpl newInstance(
      ConfigurationDataStore configurationDataStore) {
    return new ConfigurationImpl(configurationDataStore);
  }
}
