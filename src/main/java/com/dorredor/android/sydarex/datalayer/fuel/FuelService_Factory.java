/*
 * A Dagger factory that builds a new FuelService on each get call. It takes the Retrofit instance
 * from the injected provider at the moment get runs, not when the factory is constructed.
 */
package com.dorredor.android.sydarex.datalayer.fuel;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FuelService_Factory implements Factory<FuelService> {
  private final Provider<Retrofit> apigeeRetrofitProvider;

  public FuelService_Factory(Provider<Retrofit> apigeeRetrofitProvider) {
    this.apigeeRetrofitProvider = apigeeRetrofitProvider;
  }

  @Override
  public FuelService get() {
    // The provider is resolved here, so its scoping decides whether FuelService instances share
    // one Retrofit.
    return newInstance(apigeeRetrofitProvider.get());
  }

  public static FuelService_Factory create(Provider<Retrofit> apigeeRetrofitProvider) {
    return new FuelService_Factory(apigeeRetrofitProvider);
  }

  public static FuelService newInstance(Retrofit apigeeRetrofit) {
    return new FuelService(apigeeRetrofit);
  }
}
