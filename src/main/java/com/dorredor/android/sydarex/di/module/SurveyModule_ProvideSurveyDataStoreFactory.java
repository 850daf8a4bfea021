/*
 * Supplies a SurveyDataStore over a SharedPreferencesDataStore. Each get() resolves the
 * preferences store, passes it to the module's provideSurveyDataStore and throws on a null result,
 * keeping no instance itself.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;
import com.dorredor.android.sydarex.datalayer.surveys.SurveyDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SurveyModule_ProvideSurveyDataStoreFactory
    implements Factory<SurveyDataStore> {
  private final SurveyModule module;

  /**
   * This is the same SharedPreferencesDataStore type the partner, startup and velocity stores
   * take, and whether they share one instance depends on the bound provider.
   */
  private final Provider<SharedPreferencesDataStore> preferencesDataStoreProvider;

  public SurveyModule_ProvideSurveyDataStoreFactory(
      SurveyModule module,
      Provider<SharedPreferencesDataStore> preferencesDataStoreProvider) {
    this.module = module;
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
  }

  @Override
  public SurveyDataStore get() {
    return provideSurveyDataStore(module, preferencesDataStoreProvider.get());
  }

  public static SurveyModule_ProvideSurveyDataStoreFactory create(
      SurveyModule module,
      Provider<SharedPreferencesDataStore> preferencesDataStoreProvider) {
    return new SurveyModule_ProvideSurveyDataStoreFactory(module, preferencesDataStoreProvider);
  }

  public static SurveyDataStore provideSurveyDataStore(
      SurveyModule instance, SharedPreferencesDataStore preferencesDataStore) {
    // A null from the module becomes a NullPointerException here rather than reaching injection
    // sites.
    return Preconditions.checkNotNullFromProvides(
        instance.provideSurveyDataStore(preferencesDataStore));
  }
}
