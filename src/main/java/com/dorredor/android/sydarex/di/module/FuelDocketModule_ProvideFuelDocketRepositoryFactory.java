/*
 * Builds a FuelDocketRepository from a Retrofit client and an okhttp3 Cache. get() resolves the
 * client, then the cache, and passes both with the FuelDocketModule to the static helper, which
 * calls the module and rejects a null result.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.domain.fuel.FuelDocketRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

import retrofit2.Retrofit;

public final class FuelDocketModule_ProvideFuelDocketRepositoryFactory implements Factory<FuelDocketRepository> {
  private final FuelDocketModule module;

  private final Provider<Retrofit> accessRetrofitProvider;

  /**
   * Whether this cache is shared with other users of the graph depends on the binding that
   * supplies the provider, not on this factory.
   */
  private final Provider<Cache> cacheProvider;

  public FuelDocketModule_ProvideFuelDocketRepositoryFactory(FuelDocketModule module,
      Provider<Retrofit> accessRetrofitProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.accessRetrofitProvider = accessRetrofitProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public FuelDocketRepository get() {
    return provideFuelDocketRepository(module, accessRetrofitProvider.get(), cacheProvider.get());
  }

  public static FuelDocketModule_ProvideFuelDocketRepositoryFactory create(FuelDocketModule module,
      Provider<Retrofit> accessRetrofitProvider, Provider<Cache> cacheProvider) {
    return new FuelDocketModule_ProvideFuelDocketRepositoryFactory(module, accessRetrofitProvider, cacheProvider);
  }

  public static FuelDocketRepository provideFuelDocketRepository(FuelDocketModule instance,
      Retrofit accessRetrofit, Cache cache) {
    // NullPointerException is thrown here if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFuelDocketRepository(accessRetrofit, cache));
  }
}
