/*
 * Supplies a Retrofit from NetworkModule.provideBasicAuthRetrofit using a Configuration and a
 * SharedConfiguration. Unlike the access, Apigee, token-exchange and user-auth factories, it takes
 * no AuthenticationTokenRepository. The providers wait until get() to be resolved, and the static
 * provideBasicAuthRetrofit accepts ready values instead.
 */
package com.dorredor.android.sydarex.di.module;

import au.com.sydarex.config.SharedConfiguration;

import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideBasicAuthRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Configuration> configProvider;

  private final Provider<SharedConfiguration> sharedConfigurationProvider;

  public NetworkModule_ProvideBasicAuthRetrofitFactory(NetworkModule module,
      Provider<Configuration> configProvider,
      Provider<SharedConfiguration> sharedConfigurationProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.sharedConfigurationProvider = sharedConfigurationProvider;
  }

  @Override
  public Retrofit get() {
    // Configuration is fetched before SharedConfiguration, and both are looked up again on each
    // call.
    return provideBasicAuthRetrofit(module, configProvider.get(), sharedConfigurationProvider.get());
  }

  public static NetworkModule_ProvideBasicAuthRetrofitFactory create(NetworkModule module,
      Provider<Configuration> configProvider,
      Provider<SharedConfiguration> sharedConfigurationProvider) {
    return new NetworkModule_ProvideBasicAuthRetrofitFactory(module, configProvider, sharedConfigurationProvider);
  }

  public static Retrofit provideBasicAuthRetrofit(NetworkModule instance, Configuration config,
      SharedConfiguration sharedConfiguration) {
    // A null return becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBasicAuthRetrofit(config, sharedConfiguration));
  }
}
