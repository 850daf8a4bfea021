/*
 * Builds a BiometricDataStore from a SharedPreferencesDataStore: get() resolves the preferences
 * store and passes it with the stored BiometricModule to the static helper, which delegates to the
 * module's provide method.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore;
import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BiometricModule_ProvideBiometricDataStoreFactory implements Factory<BiometricDataStore> {
  private final BiometricModule module;

  private final Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider;

  /**
   * create() does the same as this constructor; both only store their arguments, so no dependency
   * is resolved until get() runs.
   */
  public BiometricModule_ProvideBiometricDataStoreFactory(BiometricModule module,
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    this.module = module;
    this.sharedPreferencesDataStoreProvider = sharedPreferencesDataStoreProvider;
  }

  @Override
  public BiometricDataStore get() {
    return provideBiometricDataStore(module, sharedPreferencesDataStoreProvider.get());
  }

  public static BiometricModule_ProvideBiometricDataStoreFactory create(BiometricModule module,
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    return new BiometricModule_ProvideBiometricDataStoreFactory(module, sharedPreferencesDataStoreProvider);
  }

  public static BiometricDataStore provideBiometricDataStore(BiometricModule instance,
      SharedPreferencesDataStore sharedPreferencesDataStore) {
    // A null from the module raises NullPointerException here instead of reaching the caller; the
    // static form also lets callers supply an existing preferences store without a Provider.
    return Preconditions.checkNotNullFromProvides(instance.provideBiometricDataStore(sharedPreferencesDataStore));
  }
}
