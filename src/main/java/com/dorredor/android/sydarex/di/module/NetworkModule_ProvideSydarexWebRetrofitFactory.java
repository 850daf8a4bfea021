/*
 * The constructor keeps the module and a Configuration provider, and get() resolves the
 * Configuration and hands it to the module. create is a static route to the same construction, and
 * the static method serves callers that already have a Configuration.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit from NetworkModule.provideSydarexWebRetrofit, which needs only
 * Configuration.
 */
public final class NetworkModule_ProvideSydarexWebRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Configuration> configProvider;

  public NetworkModule_ProvideSydarexWebRetrofitFactory(NetworkModule module,
      Provider<Configuration> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // Each call resolves Configuration anew and calls the module again; nothing is stored.
    return provideSydarexWebRetrofit(module, configProvider.get());
  }

  public static NetworkModule_ProvideSydarexWebRetrofitFactory create(NetworkModule module,
      Provider<Configuration> configProvider) {
    return new NetworkModule_ProvideSydarexWebRetrofitFactory(module, configProvider);
  }

  public static Retrofit provideSydarexWebRetrofit(NetworkModule instance, Configuration config) {
    // A null Retrofit is refused with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSydarexWebRetrofit(config));
  }
}
