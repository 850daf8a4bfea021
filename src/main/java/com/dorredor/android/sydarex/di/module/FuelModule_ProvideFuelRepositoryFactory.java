/*
 * Supplies a FuelRepository through Dagger by calling FuelModule.provideFuelRepository with a
 * Retrofit taken from the injected provider. get resolves the provider on every call and hands
 * both values to the static helper. Callers can also use that helper to pass a Retrofit directly,
 * without a Provider.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.domain.fuel.FuelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FuelModule_ProvideFuelRepositoryFactory implements Factory<FuelRepository> {
  private final FuelModule module;

  private final Provider<Retrofit> apigeeRetrofitProvider;

  public FuelModule_ProvideFuelRepositoryFactory(FuelModule module,
      Provider<Retrofit> apigeeRetrofitProvider) {
    this.module = module;
    this.apigeeRetrofitProvider = apigeeRetrofitProvider;
  }

  @Override
  public FuelRepository get() {
    return provideFuelRepository(module, apigeeRetrofitProvider.get());
  }

  public static FuelModule_ProvideFuelRepositoryFactory create(FuelModule module,
      Provider<Retrofit> apigeeRetrofitProvider) {
    return new FuelModule_ProvideFuelRepositoryFactory(module, apigeeRetrofitProvider);
  }

  public static FuelRepository provideFuelRepository(FuelModule instance,
      Retrofit apigeeRetrofit) {
    // A null repository from the module fails here with a NullPointerException instead of reaching
    // the places it is injected.
    return Preconditions.checkNotNull(instance.provideFuelRepository(apigeeRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
