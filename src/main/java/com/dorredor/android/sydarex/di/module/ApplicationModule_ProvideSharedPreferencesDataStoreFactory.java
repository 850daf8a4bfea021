/*
 * Supplies a SharedPreferencesDataStore built by
 * ApplicationModule.provideSharedPreferencesDataStore from a DDKeyStore and a SharedPreferences
 * instance. Both are pulled from their providers only when get() runs, and the module's result is
 * checked for null before being returned.
 */
package com.dorredor.android.sydarex.di.module;

import android.content.SharedPreferences;

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;
import com.dorredor.android.sydarex.dd.component.keystore.DDKeyStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSharedPreferencesDataStoreFactory implements Factory<SharedPreferencesDataStore> {
  private final ApplicationModule module;

  /**
   * The factory stores providers, not instances, so it can be built before either dependency has
   * been created.
   */
  private final Provider<DDKeyStore> keyStoreProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApplicationModule_ProvideSharedPreferencesDataStoreFactory(ApplicationModule module,
      Provider<DDKeyStore> keyStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.keyStoreProvider = keyStoreProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPreferencesDataStore get() {
    // Arguments are evaluated left to right, so the key store provider is asked before the
    // preferences provider, and an exception from the first leaves the second uncalled.
    return provideSharedPreferencesDataStore(module, keyStoreProvider.get(), sharedPreferencesProvider.get());
  }

  public static ApplicationModule_ProvideSharedPreferencesDataStoreFactory create(
      ApplicationModule module, Provider<DDKeyStore> keyStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApplicationModule_ProvideSharedPreferencesDataStoreFactory(module, keyStoreProvider, sharedPreferencesProvider);
  }

  public static SharedPreferencesDataStore provideSharedPreferencesDataStore(ApplicationModule instance,
      DDKeyStore keyStore, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferencesDataStore(keyStore, sharedPreferences));
  }
}
