/*
 * Supplies GameDataStore objects whose only dependency is a SharedPreferencesDataStore. create
 * stores the provider, get resolves it, and newInstance calls the store's constructor with the
 * result.
 */
package com.dorredor.android.sydarex.datalayer.game;

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameDataStore_Factory implements Factory<GameDataStore> {
  private final Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider;

  public GameDataStore_Factory(Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    this.sharedPreferencesDataStoreProvider = sharedPreferencesDataStoreProvider;
  }

  @Override
  public GameDataStore get() {
    // The provider is asked on every call and nothing is cached here, so whether stores share one
    // preferences wrapper depends on how that provider is bound.
    return newInstance(sharedPreferencesDataStoreProvider.get());
  }

  public static GameDataStore_Factory create(Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    return new GameDataStore_Factory(sharedPreferencesDataStoreProvider);
  }

  public static GameDataStore newInstance(SharedPreferencesDataStore sharedPreferencesDataStore) {
    return new GameDataStore(sharedPreferencesDataStore);
  }
}
