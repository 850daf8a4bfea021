/*
 * Wraps NetworkModule's providePingRetrofit in a Dagger Factory of Retrofit, in the same way as
 * the Kleber factory but calling a different module method. get obtains a Configuration from the
 * provider and delegates to the static providePingRetrofit, which rejects null.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePingRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Configuration> configProvider;

  public NetworkModule_ProvidePingRetrofitFactory(NetworkModule module,
      Provider<Configuration> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    return providePingRetrofit(module, configProvider.get());
  }

  public static NetworkModule_ProvidePingRetrofitFactory create(NetworkModule module,
      Provider<Configuration> configProvider) {
    return new NetworkModule_ProvidePingRetrofitFactory(module, configProvider);
  }

  public static Retrofit providePingRetrofit(NetworkModule instance, Configuration config) {
    // A null Retrofit from the module raises a NullPointerException carrying this message, so the
    // failure names the broken binding.
    return Preconditions.checkNotNull(instance.providePingRetrofit(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
