/*
 * Builds a DeepLinkRepository from a Context, a DeepLinkDataStore, an AnalyticsRepository and a
 * Gson instance. get() resolves all four providers and the static helper passes them, with the
 * DeepLinkModule, to its provide method, throwing NullPointerException if that returns null.
 */
package com.dorredor.android.sydarex.di.module;

import android.content.Context;

import com.dorredor.android.sydarex.datalayer.deeplink.DeepLinkDataStore;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.deeplink.DeepLinkRepository;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeepLinkModule_ProvideDeepLinkRepositoryFactory implements Factory<DeepLinkRepository> {
  private final DeepLinkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeepLinkDataStore> deepLinkDataStoreProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  /**
   * The Gson used is whichever provider the creator passes in; this factory does not build one
   * itself.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Stores the four providers without resolving them, so nothing is built until get() runs.
   */
  public DeepLinkModule_ProvideDeepLinkRepositoryFactory(DeepLinkModule module,
      Provider<Context> contextProvider,
      Provider<DeepLinkDataStore> deepLinkDataStoreProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deepLinkDataStoreProvider = deepLinkDataStoreProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DeepLinkRepository get() {
    // Arguments are resolved left to right: context, data store, analytics repository, then Gson;
    // no result is cached, so every call repeats this.
    return provideDeepLinkRepository(module, contextProvider.get(), deepLinkDataStoreProvider.get(), analyticsRepositoryProvider.get(), gsonProvider.get());
  }

  public static DeepLinkModule_ProvideDeepLinkRepositoryFactory create(DeepLinkModule module,
      Provider<Context> contextProvider,
      Provider<DeepLinkDataStore> deepLinkDataStoreProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider, Provider<Gson> gsonProvider) {
    return new DeepLinkModule_ProvideDeepLinkRepositoryFactory(module, contextProvider, deepLinkDataStoreProvider, analyticsRepositoryProvider, gsonProvider);
  }

  public static DeepLinkRepository provideDeepLinkRepository(DeepLinkModule instance,
      Context context, DeepLinkDataStore deepLinkDataStore,
      AnalyticsRepository analyticsRepository, Gson gson) {
    // The static form lets callers pass already-built objects while keeping the null check.
    return Preconditions.checkNotNullFromProvides(instance.provideDeepLinkRepository(context, deepLinkDataStore, analyticsRepository, gson));
  }
}
