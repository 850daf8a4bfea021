/*
 * Supplies a StateManagementRepository built from an access Retrofit, a SharedPreferencesDataStore
 * and a Gson instance. Each get() resolves the three in that order, calls the module's
 * provideStateManagementRepository and null-checks the result. Nothing is cached between calls.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;
import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StateManagementModule_ProvideStateManagementRepositoryFactory
    implements Factory<StateManagementRepository> {
  private final StateManagementModule module;

  /**
   * This takes an access Retrofit, the same kind of input the notification view content factory
   * takes, rather than a user Retrofit.
   */
  private final Provider<Retrofit> accessRetrofitProvider;

  private final Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider;

  /**
   * Gson arrives through a provider, so the repository receives whatever instance the wiring
   * binds, and this class configures nothing about serialization.
   */
  private final Provider<Gson> gsonProvider;

  public StateManagementModule_ProvideStateManagementRepositoryFactory(
      StateManagementModule module,
      Provider<Retrofit> accessRetrofitProvider,
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.accessRetrofitProvider = accessRetrofitProvider;
    this.sharedPreferencesDataStoreProvider = sharedPreferencesDataStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StateManagementRepository get() {
    // Arguments evaluate left to right. An exception from the Gson provider therefore leaves the
    // Retrofit and preferences store already resolved but the module uncalled.
    return provideStateManagementRepository(
        module,
        accessRetrofitProvider.get(),
        sharedPreferencesDataStoreProvider.get(),
        gsonProvider.get());
  }

  public static StateManagementModule_ProvideStateManagementRepositoryFactory create(
      StateManagementModule module,
      Provider<Retrofit> accessRetrofitProvider,
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider,
      Provider<Gson> gsonProvider) {
    return new StateManagementModule_ProvideStateManagementRepositoryFactory(
        module, accessRetrofitProvider, sharedPreferencesDataStoreProvider, gsonProvider);
  }

  /**
   * This static path takes ready instances, and checkNotNullFromProvides turns a null repository
   * into a NullPointerException.
   */
  public static StateManagementRepository provideStateManagementRepository(
      StateManagementModule instance,
      Retrofit accessRetrofit,
      SharedPreferencesDataStore sharedPreferencesDataStore,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideStateManagementRepository(
            accessRetrofit, sharedPreferencesDataStore, gson));
  }
}
