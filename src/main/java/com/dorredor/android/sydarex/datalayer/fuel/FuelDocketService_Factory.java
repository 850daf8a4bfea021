/*
 * Supplies FuelDocketService objects to the Dagger graph. get pulls a Retrofit and a Cache from
 * the stored providers and hands them to newInstance, while create is the static entry point for
 * wiring the providers in.
 */
package com.dorredor.android.sydarex.datalayer.fuel;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;

import retrofit2.Retrofit;

public final class FuelDocketService_Factory implements Factory<FuelDocketService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Cache> cacheProvider;

  public FuelDocketService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<Cache> cacheProvider) {
    this.retrofitProvider = retrofitProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public FuelDocketService get() {
    // Providers are asked in argument order, Retrofit first, and each call builds a separate
    // service object.
    return newInstance(retrofitProvider.get(), cacheProvider.get());
  }

  public static FuelDocketService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<Cache> cacheProvider) {
    return new FuelDocketService_Factory(retrofitProvider, cacheProvider);
  }

  public static FuelDocketService newInstance(Retrofit retrofit, Cache cache) {
    return new FuelDocketService(retrofit, cache);
  }
}
