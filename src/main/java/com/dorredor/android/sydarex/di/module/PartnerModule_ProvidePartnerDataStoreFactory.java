/*
 * Supplies a PartnerDataStore backed by a SharedPreferencesDataStore. Each get() resolves the
 * preferences store, passes it to the module's providePartnerDataStore and rejects a null result.
 * Neither the preferences store nor the partner store is cached here.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;
import com.dorredor.android.sydarex.datalayer.partner.PartnerDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnerModule_ProvidePartnerDataStoreFactory
    implements Factory<PartnerDataStore> {
  private final PartnerModule module;

  /**
   * This provider is asked once per get(), and whether callers share one preferences store depends
   * on how the provider is scoped, not on this factory.
   */
  private final Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider;

  public PartnerModule_ProvidePartnerDataStoreFactory(
      PartnerModule module,
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    this.module = module;
    this.sharedPreferencesDataStoreProvider = sharedPreferencesDataStoreProvider;
  }

  @Override
  public PartnerDataStore get() {
    return providePartnerDataStore(module, sharedPreferencesDataStoreProvider.get());
  }

  public static PartnerModule_ProvidePartnerDataStoreFactory create(
      PartnerModule module,
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    return new PartnerModule_ProvidePartnerDataStoreFactory(
        module, sharedPreferencesDataStoreProvider);
  }

  public static PartnerDataStore providePartnerDataStore(
      PartnerModule instance, SharedPreferencesDataStore sharedPreferencesDataStore) {
    // checkNotNullFromProvides throws NullPointerException on a null partner store, so injection
    // sites never receive null.
    return Preconditions.checkNotNullFromProvides(
        instance.providePartnerDataStore(sharedPreferencesDataStore));
  }
}
