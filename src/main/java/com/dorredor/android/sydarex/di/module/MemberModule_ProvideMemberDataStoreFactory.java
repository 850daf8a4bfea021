/*
 * Supplies a MemberDataStore by passing a SharedPreferencesDataStore to
 * MemberModule.provideMemberDataStore. The SharedPreferencesDataStore is fetched from its provider
 * each time get() runs. The static provideMemberDataStore does the same step for callers that
 * already hold both arguments, and create is a static equivalent of the constructor.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;
import com.dorredor.android.sydarex.datalayer.member.MemberDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberModule_ProvideMemberDataStoreFactory implements Factory<MemberDataStore> {
  private final MemberModule module;

  private final Provider<SharedPreferencesDataStore> preferencesDataStoreProvider;

  public MemberModule_ProvideMemberDataStoreFactory(MemberModule module,
      Provider<SharedPreferencesDataStore> preferencesDataStoreProvider) {
    this.module = module;
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
  }

  @Override
  public MemberDataStore get() {
    // Nothing is cached here: every get() asks the provider again and calls the module method
    // again.
    return provideMemberDataStore(module, preferencesDataStoreProvider.get());
  }

  public static MemberModule_ProvideMemberDataStoreFactory create(MemberModule module,
      Provider<SharedPreferencesDataStore> preferencesDataStoreProvider) {
    return new MemberModule_ProvideMemberDataStoreFactory(module, preferencesDataStoreProvider);
  }

  public static MemberDataStore provideMemberDataStore(MemberModule instance,
      SharedPreferencesDataStore preferencesDataStore) {
    // A null from the module method is rejected with a NullPointerException rather than passed on
    // to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideMemberDataStore(preferencesDataStore));
  }
}
