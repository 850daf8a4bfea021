/*
 * Delivers a Retrofit from NetworkModule.provideColesRetrofit, whose only input is a Configuration
 * resolved from its provider at get() time. The static provideColesRetrofit runs the same
 * null-checked call for a caller already holding a Configuration.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideColesRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Configuration> configProvider;

  public NetworkModule_ProvideColesRetrofitFactory(NetworkModule module,
      Provider<Configuration> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // No caching: each get() repeats the Configuration lookup and the module call.
    return provideColesRetrofit(module, configProvider.get());
  }

  public static NetworkModule_ProvideColesRetrofitFactory create(NetworkModule module,
      Provider<Configuration> configProvider) {
    return new NetworkModule_ProvideColesRetrofitFactory(module, configProvider);
  }

  public static Retrofit provideColesRetrofit(NetworkModule instance, Configuration configuration) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideColesRetrofit(configuration));
  }
}
