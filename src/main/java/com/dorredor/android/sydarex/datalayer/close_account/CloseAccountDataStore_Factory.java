/*
 * Creates CloseAccountDataStore objects for Dagger from a provider of the shared-preferences data
 * store. get resolves that provider and hands the result to newInstance, which runs the
 * constructor.
 */
package com.dorredor.android.sydarex.datalayer.close_account;

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloseAccountDataStore_Factory implements Factory<CloseAccountDataStore> {
  private final Provider<SharedPreferencesDataStore> preferencesProvider;

  public CloseAccountDataStore_Factory(Provider<SharedPreferencesDataStore> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CloseAccountDataStore get() {
    // The provider is used only here, never in the constructor, so each call fetches a preferences
    // store and builds a new data store.
    return newInstance(preferencesProvider.get());
  }

  public static CloseAccountDataStore_Factory create(
      Provider<SharedPreferencesDataStore> preferencesProvider) {
    return new CloseAccountDataStore_Factory(preferencesProvider);
  }

  public static CloseAccountDataStore newInstance(SharedPreferencesDataStore preferences) {
    return new CloseAccountDataStore(preferences);
  }
}
