/*
 * Builds a Retrofit from a single Configuration through
 * NetworkModule.provideAppConfigurationRetrofit. get() resolves that Configuration and calls the
 * module, while create and the static method offer provider-based and value-based entry points.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAppConfigurationRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Configuration> configProvider;

  public NetworkModule_ProvideAppConfigurationRetrofitFactory(NetworkModule module,
      Provider<Configuration> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // A new lookup and module call happen on every get().
    return provideAppConfigurationRetrofit(module, configProvider.get());
  }

  public static NetworkModule_ProvideAppConfigurationRetrofitFactory create(NetworkModule module,
      Provider<Configuration> configProvider) {
    return new NetworkModule_ProvideAppConfigurationRetrofitFactory(module, configProvider);
  }

  public static Retrofit provideAppConfigurationRetrofit(NetworkModule instance,
      Configuration config) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigurationRetrofit(config));
  }
}
