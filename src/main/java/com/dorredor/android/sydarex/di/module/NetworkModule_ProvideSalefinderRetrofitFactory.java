/*
 * Provides a Retrofit from NetworkModule.provideSalefinderRetrofit, which takes only a
 * Configuration. get() resolves that Configuration lazily. Callers reach the same module call
 * either through create or through the static method.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSalefinderRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Configuration> configProvider;

  public NetworkModule_ProvideSalefinderRetrofitFactory(NetworkModule module,
      Provider<Configuration> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // Repeated get() calls each rebuild through the module rather than reuse a stored Retrofit.
    return provideSalefinderRetrofit(module, configProvider.get());
  }

  public static NetworkModule_ProvideSalefinderRetrofitFactory create(NetworkModule module,
      Provider<Configuration> configProvider) {
    return new NetworkModule_ProvideSalefinderRetrofitFactory(module, configProvider);
  }

  public static Retrofit provideSalefinderRetrofit(NetworkModule instance, Configuration config) {
    // A null from the module yields NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSalefinderRetrofit(config));
  }
}
