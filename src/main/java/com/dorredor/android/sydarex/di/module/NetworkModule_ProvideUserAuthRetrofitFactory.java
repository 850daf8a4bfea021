/*
 * Produces a Retrofit from NetworkModule.provideUserAuthRetrofit using an
 * AuthenticationTokenRepository, a Configuration and a SharedConfiguration. Its parameters list
 * the token repository first, unlike the Apigee and token-exchange factories, which start with
 * Configuration. Arguments must therefore follow this class's own order. The constructor only
 * records the providers, and get() resolves them.
 */
package com.dorredor.android.sydarex.di.module;

import au.com.sydarex.config.SharedConfiguration;

import com.dorredor.android.sydarex.domain.access.AuthenticationTokenRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideUserAuthRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider;

  private final Provider<Configuration> configProvider;

  private final Provider<SharedConfiguration> sharedConfigurationProvider;

  public NetworkModule_ProvideUserAuthRetrofitFactory(NetworkModule module,
      Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider,
      Provider<Configuration> configProvider,
      Provider<SharedConfiguration> sharedConfigurationProvider) {
    this.module = module;
    this.authenticationTokenRepositoryProvider = authenticationTokenRepositoryProvider;
    this.configProvider = configProvider;
    this.sharedConfigurationProvider = sharedConfigurationProvider;
  }

  @Override
  public Retrofit get() {
    // The token repository is resolved before the two configurations on each call, and nothing is
    // cached.
    return provideUserAuthRetrofit(module, authenticationTokenRepositoryProvider.get(), configProvider.get(), sharedConfigurationProvider.get());
  }

  public static NetworkModule_ProvideUserAuthRetrofitFactory create(NetworkModule module,
      Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider,
      Provider<Configuration> configProvider,
      Provider<SharedConfiguration> sharedConfigurationProvider) {
    return new NetworkModule_ProvideUserAuthRetrofitFactory(module, authenticationTokenRepositoryProvider, configProvider, sharedConfigurationProvider);
  }

  public static Retrofit provideUserAuthRetrofit(NetworkModule instance,
      AuthenticationTokenRepository authenticationTokenRepository, Configuration config,
      SharedConfiguration sharedConfiguration) {
    // A null Retrofit from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAuthRetrofit(authenticationTokenRepository, config, sharedConfiguration));
  }
}
