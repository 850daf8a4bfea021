/*
 * Supplies a Gson instance from DeepLinkModule.providesGson; each get() asks the module again, and
 * a null result throws NullPointerException in the static helper.
 */
package com.dorredor.android.sydarex.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeepLinkModule_ProvidesGsonFactory implements Factory<Gson> {
  private final DeepLinkModule module;

  public DeepLinkModule_ProvidesGsonFactory(DeepLinkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return providesGson(module);
  }

  /**
   * Equivalent to the constructor; it only stores the module.
   */
  public static DeepLinkModule_ProvidesGsonFactory create(DeepLinkModule module) {
    return new DeepLinkModule_ProvidesGsonFactory(module);
  }

  public static Gson providesGson(DeepLinkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesGson());
  }
}
