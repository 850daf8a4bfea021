/*
 * Exposes NetworkModule's provideKleberRetrofit as a Dagger Factory of Retrofit. Each get call
 * fetches the current Configuration from its provider. It passes that Configuration, with the
 * module, to the static provideKleberRetrofit, whose non-null check guards the result.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideKleberRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Configuration> configProvider;

  public NetworkModule_ProvideKleberRetrofitFactory(NetworkModule module,
      Provider<Configuration> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // This factory adds no caching, so each get call reaches the module method again with whatever
    // Configuration the provider returns.
    return provideKleberRetrofit(module, configProvider.get());
  }

  public static NetworkModule_ProvideKleberRetrofitFactory create(NetworkModule module,
      Provider<Configuration> configProvider) {
    return new NetworkModule_ProvideKleberRetrofitFactory(module, configProvider);
  }

  public static Retrofit provideKleberRetrofit(NetworkModule instance, Configuration config) {
    return Preconditions.checkNotNull(instance.provideKleberRetrofit(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
