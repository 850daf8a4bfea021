/*
 * Dagger factory that builds a new ConfigurationDataStore on each get() call from a
 * SharedPreferencesDataStore. ConfigurationImpl_Factory consumes the result, so configuration
 * reads go through the same preferences store as the biometric data store.
 */
package com.dorredor.android.sydarex.datalayer.common;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationDataStore_Factory implements Factory<ConfigurationDataStore> {
  private final Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider;

  public ConfigurationDataStore_Factory(
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    this.sharedPreferencesDataStoreProvider = sharedPreferencesDataStoreProvider;
  }

  @Override
  public ConfigurationDataStore get() {
    // The store is resolved lazily, only when a ConfigurationDataStore is actually requested.
    return newInstance(sharedPreferencesDataStoreProvider.get());
  }

  public static ConfigurationDataStore_Factory create(
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    return new ConfigurationDataStore_Factory(sharedPreferencesDataStoreProvider);
  }

  public static ConfigurationDataStore newInstance(
      SharedPreferencesDataStore sharedPreferencesDataStore) {
    return new ConfigurationDataStore(sharedPreferencesDataStore);
  }
}
