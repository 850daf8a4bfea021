/*
 * Supplies BadgeDataStore for Dagger by calling BadgeModule.provideBadgeDataStore rather than a
 * constructor. The module instance is held directly, while the shared-preferences store stays
 * behind a provider until get is called. The static provideBadgeDataStore makes the module call
 * and checks for null, so get and any direct caller follow the same rule.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.badge.BadgeDataStore;
import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BadgeModule_ProvideBadgeDataStoreFactory implements Factory<BadgeDataStore> {
  private final BadgeModule module;

  private final Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider;

  public BadgeModule_ProvideBadgeDataStoreFactory(BadgeModule module,
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    this.module = module;
    this.sharedPreferencesDataStoreProvider = sharedPreferencesDataStoreProvider;
  }

  @Override
  public BadgeDataStore get() {
    return provideBadgeDataStore(module, sharedPreferencesDataStoreProvider.get());
  }

  public static BadgeModule_ProvideBadgeDataStoreFactory create(BadgeModule module,
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    return new BadgeModule_ProvideBadgeDataStoreFactory(module, sharedPreferencesDataStoreProvider);
  }

  public static BadgeDataStore provideBadgeDataStore(BadgeModule instance,
      SharedPreferencesDataStore sharedPreferencesDataStore) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this factory never hands out a null BadgeDataStore.
    return Preconditions.checkNotNullFromProvides(instance.provideBadgeDataStore(sharedPreferencesDataStore));
  }
}
