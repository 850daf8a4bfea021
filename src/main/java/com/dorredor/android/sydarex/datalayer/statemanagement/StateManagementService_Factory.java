/*
 * Supplies StateManagementService objects built from a Retrofit instance, a
 * SharedPreferencesDataStore and a Gson instance. create records the three providers, and get
 * resolves them left to right and passes the results to newInstance, which calls the service
 * constructor. Nothing is held between calls except the providers, so every get yields a separate
 * service.
 */
package com.dorredor.android.sydarex.datalayer.statemanagement;

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StateManagementService_Factory implements Factory<StateManagementService> {
  private final Provider<Retrofit> accessRetrofitProvider;

  private final Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider;

  /**
   * Gson comes in through a provider rather than being created here, so the service uses whatever
   * Gson configuration the graph binds.
   */
  private final Provider<Gson> gsonProvider;

  public StateManagementService_Factory(Provider<Retrofit> accessRetrofitProvider,
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider,
      Provider<Gson> gsonProvider) {
    this.accessRetrofitProvider = accessRetrofitProvider;
    this.sharedPreferencesDataStoreProvider = sharedPreferencesDataStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StateManagementService get() {
    return newInstance(accessRetrofitProvider.get(), sharedPreferencesDataStoreProvider.get(), gsonProvider.get());
  }

  public static StateManagementService_Factory create(
      Provider<Retrofit> accessRetrofitProvider,
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider,
      Provider<Gson> gsonProvider) {
    return new StateManagementService_Factory(accessRetrofitProvider, sharedPreferencesDataStoreProvider, gsonProvider);
  }

  public static StateManagementService newInstance(Retrofit accessRetrofit,
      SharedPreferencesDataStore sharedPreferencesDataStore, Gson gson) {
    return new StateManagementService(accessRetrofit, sharedPreferencesDataStore, gson);
  }
}
