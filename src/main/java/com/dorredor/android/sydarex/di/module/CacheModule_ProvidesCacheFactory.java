/*
 * Supplies an okhttp3 Cache by passing a Context from its provider to CacheModule.providesCache.
 */
package com.dorredor.android.sydarex.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class CacheModule_ProvidesCacheFactory implements Factory<Cache> {
  private final CacheModule module;

  private final Provider<Context> contextProvider;

  public CacheModule_ProvidesCacheFactory(CacheModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    // Each call asks the module again; whether repeated calls share one cache depends on the
    // module or the graph's scoping, since this factory stores no instance.
    return providesCache(module, contextProvider.get());
  }

  public static CacheModule_ProvidesCacheFactory create(CacheModule module,
      Provider<Context> contextProvider) {
    return new CacheModule_ProvidesCacheFactory(module, contextProvider);
  }

  public static Cache providesCache(CacheModule instance, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesCache(context));
  }
}
