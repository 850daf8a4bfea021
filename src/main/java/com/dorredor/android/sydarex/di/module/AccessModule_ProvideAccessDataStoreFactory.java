/*
 * Supplies an AccessDataStore on demand: get() pulls a SharedPreferencesDataStore from its
 * provider and hands it to AccessModule.provideAccessDataStore, and the static helper rejects a
 * null result.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.access.AccessDataStore;
import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccessModule_ProvideAccessDataStoreFactory implements Factory<AccessDataStore> {
  private final AccessModule module;

  private final Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider;

  public AccessModule_ProvideAccessDataStoreFactory(
      AccessModule module, Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    this.module = module;
    this.sharedPreferencesDataStoreProvider = sharedPreferencesDataStoreProvider;
  }

  @Override
  public AccessDataStore get() {
    // The dependency is fetched anew on every get() call, so whether the
    // SharedPreferencesDataStore is shared depends on how its provider was built.
    return provideAccessDataStore(module, sharedPreferencesDataStoreProvider.get());
  }

  public static AccessModule_ProvideAccessDataStoreFactory create(
      AccessModule module, Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    return new AccessModule_ProvideAccessDataStoreFactory(module, sharedPreferencesDataStoreProvider);
  }

  public static AccessDataStore provideAccessDataStore(
      AccessModule instance, SharedPreferencesDataStore sharedPreferencesDataStore) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null here.
    return Preconditions.checkNotNullFromProvides(instance.provideAccessDataStore(sharedPreferencesDataStore));
  }
}
