/*
 * Supplies VelocityService objects from four dependencies: a Retrofit instance, a
 * VelocityDataStore, a StateManagementRepository and an OkHttp Cache. create captures the four
 * providers, and get resolves them in that order and forwards them to newInstance, which calls the
 * VelocityService constructor. The class keeps no state beyond its providers.
 */
package com.dorredor.android.sydarex.datalayer.velocity;

import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;

import retrofit2.Retrofit;

public final class VelocityService_Factory implements Factory<VelocityService> {
  private final Provider<Retrofit> accessRetrofitProvider;

  private final Provider<VelocityDataStore> velocityDataStoreProvider;

  private final Provider<StateManagementRepository> stateManagementRepositoryProvider;

  /**
   * The Cache is supplied by the graph rather than built here, so its directory and size are set
   * by whatever binding provides it.
   */
  private final Provider<Cache> cacheProvider;

  public VelocityService_Factory(Provider<Retrofit> accessRetrofitProvider,
      Provider<VelocityDataStore> velocityDataStoreProvider,
      Provider<StateManagementRepository> stateManagementRepositoryProvider,
      Provider<Cache> cacheProvider) {
    this.accessRetrofitProvider = accessRetrofitProvider;
    this.velocityDataStoreProvider = velocityDataStoreProvider;
    this.stateManagementRepositoryProvider = stateManagementRepositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public VelocityService get() {
    // All four providers are asked on every call and a new service is built each time. If one
    // provider throws, the later ones are not reached and no service is returned.
    return newInstance(accessRetrofitProvider.get(), velocityDataStoreProvider.get(), stateManagementRepositoryProvider.get(), cacheProvider.get());
  }

  public static VelocityService_Factory create(
      Provider<Retrofit> accessRetrofitProvider,
      Provider<VelocityDataStore> velocityDataStoreProvider,
      Provider<StateManagementRepository> stateManagementRepositoryProvider,
      Provider<Cache> cacheProvider) {
    return new VelocityService_Factory(accessRetrofitProvider, velocityDataStoreProvider, stateManagementRepositoryProvider, cacheProvider);
  }

  public static VelocityService newInstance(Retrofit accessRetrofit,
      VelocityDataStore velocityDataStore, StateManagementRepository stateManagementRepository,
      Cache cache) {
    return new VelocityService(accessRetrofit, velocityDataStore, stateManagementRepository, cache);
  }
}
