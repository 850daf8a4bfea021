/*
 * Supplies a Retrofit from NetworkModule.provideApigeeRetrofit, combining a Configuration, an
 * AuthenticationTokenRepository and a SharedConfiguration. It takes the same three input types as
 * the token-exchange factory but calls a different module method, so which Retrofit a consumer
 * receives depends on this class. The constructor stores the providers, and they are resolved only
 * inside get(). The static provideApigeeRetrofit skips the providers for callers with values
 * ready.
 */
package com.dorredor.android.sydarex.di.module;

import au.com.sydarex.config.SharedConfiguration;

import com.dorredor.android.sydarex.domain.access.AuthenticationTokenRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApigeeRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Configuration> configProvider;

  private final Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider;

  private final Provider<SharedConfiguration> sharedConfigurationProvider;

  public NetworkModule_ProvideApigeeRetrofitFactory(NetworkModule module,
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
    // Configuration is resolved first, then the token repository, then the shared configuration;
    // the factory keeps no instance between calls.
    return provideApigeeRetrofit(module, configProvider.get(), authenticationTokenRepositoryProvider.get(), sharedConfigurationProvider.get());
  }

  public static NetworkModule_ProvideApigeeRetrofitFactory create(NetworkModule module,
      Provider<Configuration> configProvider,
      Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider,
      Provider<SharedConfiguration> sharedConfigurationProvider) {
    return new NetworkModule_ProvideApigeeRetrofitFactory(module, configProvider, authenticationTokenRepositoryProvider, sharedConfigurationProvider);
  }

  public static Retrofit provideApigeeRetrofit(NetworkModule instance, Configuration config,
      AuthenticationTokenRepository authenticationTokenRepository,
      SharedConfiguration sharedConfiguration) {
    // The null check turns a null Retrofit into a NullPointerException here instead of at a later
    // use.
    return Preconditions.checkNotNullFromProvides(instance.provideApigeeRetrofit(config, authenticationTokenRepository, sharedConfiguration));
  }
}
