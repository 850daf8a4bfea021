/*
 * Turns a SharedPreferencesDataStore into a PreferenceDataStore through
 * MemberModule.providePreferenceDataStore. The shared-preferences store is resolved from its
 * provider only when get() runs. It takes the same single input type as the MemberDataStore
 * factory, so both member stores draw on SharedPreferencesDataStore.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;
import com.dorredor.android.sydarex.datalayer.member.PreferenceDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberModule_ProvidePreferenceDataStoreFactory implements Factory<PreferenceDataStore> {
  private final MemberModule module;

  private final Provider<SharedPreferencesDataStore> preferencesDataStoreProvider;

  public MemberModule_ProvidePreferenceDataStoreFactory(MemberModule module,
      Provider<SharedPreferencesDataStore> preferencesDataStoreProvider) {
    this.module = module;
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
  }

  @Override
  public PreferenceDataStore get() {
    // Each call fetches a value from the provider and reruns the module method; any sharing of
    // instances depends on how the provider itself behaves.
    return providePreferenceDataStore(module, preferencesDataStoreProvider.get());
  }

  public static MemberModule_ProvidePreferenceDataStoreFactory create(MemberModule module,
      Provider<SharedPreferencesDataStore> preferencesDataStoreProvider) {
    return new MemberModule_ProvidePreferenceDataStoreFactory(module, preferencesDataStoreProvider);
  }

  public static PreferenceDataStore providePreferenceDataStore(MemberModule instance,
      SharedPreferencesDataStore preferencesDataStore) {
    // Guards against a null result from the module, throwing NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceDataStore(preferencesDataStore));
  }
}
