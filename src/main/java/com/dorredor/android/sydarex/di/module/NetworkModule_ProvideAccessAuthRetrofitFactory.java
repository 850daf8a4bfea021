/*
 * Produces a Retrofit through NetworkModule.provideAccessAuthRetrofit from five inputs: an Android
 * Context, an AuthenticationTokenRepository, an OkHttp Cache, a Configuration and a
 * SharedConfiguration. Several factories in this package return Retrofit, so the module method
 * this class calls is what sets its instance apart. The providers are held until get(), where all
 * five are resolved and passed in their declared order. The static provideAccessAuthRetrofit gives
 * the same null-checked call to callers that already have the values.
 */
package com.dorredor.android.sydarex.di.module;

import android.content.Context;

import au.com.sydarex.config.SharedConfiguration;

import com.dorredor.android.sydarex.domain.access.AuthenticationTokenRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAccessAuthRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<Configuration> configProvider;

  private final Provider<SharedConfiguration> sharedConfigurationProvider;

  public NetworkModule_ProvideAccessAuthRetrofitFactory(NetworkModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider,
      Provider<Cache> cacheProvider, Provider<Configuration> configProvider,
      Provider<SharedConfiguration> sharedConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authenticationTokenRepositoryProvider = authenticationTokenRepositoryProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
    this.sharedConfigurationProvider = sharedConfigurationProvider;
  }

  @Override
  public Retrofit get() {
    // Each call resolves the context, token repository, cache, configuration and shared
    // configuration afresh and rebuilds through the module; no Retrofit is kept here.
    return provideAccessAuthRetrofit(module, contextProvider.get(), authenticationTokenRepositoryProvider.get(), cacheProvider.get(), configProvider.get(), sharedConfigurationProvider.get());
  }

  public static NetworkModule_ProvideAccessAuthRetrofitFactory create(NetworkModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider,
      Provider<Cache> cacheProvider, Provider<Configuration> configProvider,
      Provider<SharedConfiguration> sharedConfigurationProvider) {
    return new NetworkModule_ProvideAccessAuthRetrofitFactory(module, contextProvider, authenticationTokenRepositoryProvider, cacheProvider, configProvider, sharedConfigurationProvider);
  }

  public static Retrofit provideAccessAuthRetrofit(NetworkModule instance, Context context,
      AuthenticationTokenRepository authenticationTokenRepository, Cache cache,
      Configuration config, SharedConfiguration sharedConfiguration) {
    // A null Retrofit from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAccessAuthRetrofit(context, authenticationTokenRepository, cache, config, sharedConfiguration));
  }
}
