/*
 * Builds a VelocityRepository for Dagger by pulling a Retrofit, a VelocityDataStore, a
 * StateManagementRepository and an OkHttp Cache from their providers and passing them to
 * VelocityModule's own provideVelocityRepository method. A component can use this class in two
 * ways. It can hold the factory as a Provider and call get, or it can call the static
 * provideVelocityRepository directly with values it already has. Both routes end in the same null
 * check on the module's result.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.velocity.VelocityDataStore;
import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

import retrofit2.Retrofit;

public final class VelocityModule_ProvideVelocityRepositoryFactory
    implements Factory<VelocityRepository> {
  /**
   * Module instance whose provideVelocityRepository method does the real construction; this
   * factory only supplies its arguments.
   */
  private final VelocityModule module;

  private final Provider<Retrofit> accessRetrofitProvider;

  private final Provider<VelocityDataStore> velocityDataStoreProvider;

  private final Provider<StateManagementRepository> stateManagementRepositoryProvider;

  private final Provider<Cache> cacheProvider;

  public VelocityModule_ProvideVelocityRepositoryFactory(
      VelocityModule module,
      Provider<Retrofit> accessRetrofitProvider,
      Provider<VelocityDataStore> velocityDataStoreProvider,
      Provider<StateManagementRepository> stateManagementRepositoryProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.accessRetrofitProvider = accessRetrofitProvider;
    this.velocityDataStoreProvider = velocityDataStoreProvider;
    this.stateManagementRepositoryProvider = stateManagementRepositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public VelocityRepository get() {
    // Each call asks all four providers again, left to right. Whether the repository or its inputs
    // are shared therefore depends on how those providers are scoped, not on this factory.
    return provideVelocityRepository(
        module,
        accessRetrofitProvider.get(),
        velocityDataStoreProvider.get(),
        stateManagementRepositoryProvider.get(),
        cacheProvider.get());
  }

  public static VelocityModule_ProvideVelocityRepositoryFactory create(
      VelocityModule module,
      Provider<Retrofit> accessRetrofitProvider,
      Provider<VelocityDataStore> velocityDataStoreProvider,
      Provider<StateManagementRepository> stateManagementRepositoryProvider,
      Provider<Cache> cacheProvider) {
    return new VelocityModule_ProvideVelocityRepositoryFactory(
        module,
        accessRetrofitProvider,
        velocityDataStoreProvider,
        stateManagementRepositoryProvider,
        cacheProvider);
  }

  public static VelocityRepository provideVelocityRepository(
      VelocityModule instance,
      Retrofit accessRetrofit,
      VelocityDataStore velocityDataStore,
      StateManagementRepository stateManagementRepository,
      Cache cache) {
    // Dagger's check throws a NullPointerException if the module method returns null, so a null
    // repository fails here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(
        instance.provideVelocityRepository(
            accessRetrofit, velocityDataStore, stateManagementRepository, cache));
  }
}
