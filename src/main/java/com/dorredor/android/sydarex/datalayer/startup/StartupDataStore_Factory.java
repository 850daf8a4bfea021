/*
 * Supplies StartupDataStore objects backed by a SharedPreferencesDataStore. create stores the
 * provider, get resolves it on each call, and newInstance runs the StartupDataStore constructor
 * with the resolved store.
 */
package com.dorredor.android.sydarex.datalayer.startup;

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartupDataStore_Factory implements Factory<StartupDataStore> {
  private final Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider;

  public StartupDataStore_Factory(Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    this.sharedPreferencesDataStoreProvider = sharedPreferencesDataStoreProvider;
  }

  @Override
  public StartupDataStore get() {
    return newInstance(sharedPreferencesDataStoreProvider.get());
  }

  public static StartupDataStore_Factory create(Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    return new StartupDataStore_Factory(sharedPreferencesDataStoreProvider);
  }

  /**
   * Lets callers that already hold a SharedPreferencesDataStore build the store without going
   * through a provider.
   */
  public static StartupDataStore newInstance(
      SharedPreferencesDataStore sharedPreferencesDataStore) {
    return new StartupDataStore(sharedPreferencesDataStore);
  }
}
