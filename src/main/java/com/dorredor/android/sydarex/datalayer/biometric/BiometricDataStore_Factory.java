/*
 * Dagger factory that builds a new BiometricDataStore on each get() call, wrapping a
 * SharedPreferencesDataStore. That store is itself produced by SharedPreferencesDataStore_Factory.
 * create wraps the provider, and newInstance accepts a ready store.
 */
package com.dorredor.android.sydarex.datalayer.biometric;

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BiometricDataStore_Factory implements Factory<BiometricDataStore> {
  private final Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider;

  public BiometricDataStore_Factory(
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    this.sharedPreferencesDataStoreProvider = sharedPreferencesDataStoreProvider;
  }

  @Override
  public BiometricDataStore get() {
    // The provider is only asked when get() runs, so building this factory does not yet create the
    // underlying preferences store.
    return newInstance(sharedPreferencesDataStoreProvider.get());
  }

  public static BiometricDataStore_Factory create(
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    return new BiometricDataStore_Factory(sharedPreferencesDataStoreProvider);
  }

  public static BiometricDataStore newInstance(
      SharedPreferencesDataStore sharedPreferencesDataStore) {
    return new BiometricDataStore(sharedPreferencesDataStore);
  }
}
