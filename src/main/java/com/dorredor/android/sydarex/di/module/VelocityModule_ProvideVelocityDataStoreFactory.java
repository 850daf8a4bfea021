/*
 * Supplies a VelocityDataStore on top of a SharedPreferencesDataStore. Each get() resolves the
 * preferences store, hands it to the module's provideVelocityDataStore and throws when the module
 * returns null. The factory keeps only the module and the provider.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;
import com.dorredor.android.sydarex.datalayer.velocity.VelocityDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VelocityModule_ProvideVelocityDataStoreFactory implements Factory<VelocityDataStore> {
  private final VelocityModule module;

  /**
   * This provider is requested anew on each get(), and the factory itself never holds a
   * preferences store.
   */
  private final Provider<SharedPreferencesDataStore> preferencesDataStoreProvider;

  public VelocityModule_ProvideVelocityDataStoreFactory(
      VelocityModule module,
      Provider<SharedPreferencesDataStore> preferencesDataStoreProvider) {
    this.module = module;
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
  }

  @Override
  public VelocityDataStore get() {
    return provideVelocityDataStore(module, preferencesDataStoreProvider.get());
  }

  public static VelocityModule_ProvideVelocityDataStoreFactory create(
      VelocityModule module,
      Provider<SharedPreferencesDataStore> preferencesDataStoreProvider) {
    return new VelocityModule_ProvideVelocityDataStoreFactory(module, preferencesDataStoreProvider);
  }

  /**
   * This static path takes a ready preferences store and adds only the null check to the module
   * call.
   */
  public static VelocityDataStore provideVelocityDataStore(
      VelocityModule instance, SharedPreferencesDataStore preferencesDataStore) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideVelocityDataStore(preferencesDataStore));
  }
}
