/*
 * Dagger factory that builds a new SharedPreferencesDataStore on each get() call from a DDKeyStore
 * and an Android SharedPreferences. Both are resolved from providers only when get() runs. Its
 * output feeds the BiometricDataStore and ConfigurationDataStore factories. newInstance takes both
 * dependencies directly, key store first.
 */
package com.dorredor.android.sydarex.datalayer.common;

import android.content.SharedPreferences;

import com.dorredor.android.sydarex.dd.component.keystore.DDKeyStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesDataStore_Factory implements Factory<SharedPreferencesDataStore> {
  private final Provider<DDKeyStore> keyStoreProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public SharedPreferencesDataStore_Factory(Provider<DDKeyStore> keyStoreProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.keyStoreProvider = keyStoreProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SharedPreferencesDataStore get() {
    // Argument order follows the constructor, key store before preferences; the two types differ,
    // so a swap would not compile.
    return newInstance(keyStoreProvider.get(), preferencesProvider.get());
  }

  public static SharedPreferencesDataStore_Factory create(Provider<DDKeyStore> keyStoreProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new SharedPreferencesDataStore_Factory(keyStoreProvider, preferencesProvider);
  }

  public static SharedPreferencesDataStore newInstance(DDKeyStore keyStore,
      SharedPreferences preferences) {
    return new SharedPreferencesDataStore(keyStore, preferences);
  }
}
