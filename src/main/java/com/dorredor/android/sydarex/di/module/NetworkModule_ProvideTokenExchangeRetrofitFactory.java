/*
 * Supplies a Retrofit from NetworkModule.provideTokenExchangeRetrofit, giving it a Configuration,
 * an AuthenticationTokenRepository and a SharedConfiguration. The providers are stored unresolved,
 * so the token repository is not touched until a Retrofit is requested through get(). The static
 * provideTokenExchangeRetrofit accepts the three values directly and applies the same null check.
 */
package com.dorredor.android.sydarex.di.module;

import au.com.sydarex.config.SharedConfiguration;

import com.dorredor.android.sydarex.domain.access.AuthenticationTokenRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideTokenExchangeRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Configuration> configProvider;

  private final Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider;

  private final Provider<SharedConfiguration> sharedConfigurationProvider;

  public NetworkModule_ProvideTokenExchangeRetrofitFactory(NetworkModule module,
      Provider<Configuration> configProvider,
      Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider,
      Provider<SharedConfiguration> sharedConfigurationProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.authenticationTokenRepositoryProvider = authenticationTokenRepositoryProvider;
    this.sharedConfigurationProvider = sharedConfigurationProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments resolve in parameter order (configuration, token repository, shared
    // configuration), and each call repeats them and the module call.
    return provideTokenExchangeRetrofit(module, configProvider.get(), authenticationTokenRepositoryProvider.get(), sharedConfigurationProvider.get());
  }

  public static NetworkModule_ProvideTokenExchangeRetrofitFactory create(NetworkModule module,
      Provider<Configuration> configProvider,
      Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider,
      Provider<SharedConfiguration> sharedConfigurationProvider) {
    return new NetworkModule_ProvideTokenExchangeRetrofitFactory(module, configProvider, authenticationTokenRepositoryProvider, sharedConfigurationProvider);
  }

  public static Retrofit provideTokenExchangeRetrofit(NetworkModule instance, Configuration config,
      AuthenticationTokenRepository authenticationTokenRepository,
      SharedConfiguration sharedConfiguration) {
    // A null from the module produces a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenExchangeRetrofit(config, authenticationTokenRepository, sharedConfiguration));
  }
}
