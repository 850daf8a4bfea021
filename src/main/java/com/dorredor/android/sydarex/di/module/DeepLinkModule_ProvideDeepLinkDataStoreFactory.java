/*
 * Supplies a DeepLinkDataStore by calling DeepLinkModule's no-argument provide method; only the
 * module is held.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.deeplink.DeepLinkDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeepLinkModule_ProvideDeepLinkDataStoreFactory implements Factory<DeepLinkDataStore> {
  private final DeepLinkModule module;

  public DeepLinkModule_ProvideDeepLinkDataStoreFactory(DeepLinkModule module) {
    this.module = module;
  }

  @Override
  public DeepLinkDataStore get() {
    // Each call goes back to the module, since this factory keeps no instance; a null return
    // throws NullPointerException in the static helper.
    return provideDeepLinkDataStore(module);
  }

  public static DeepLinkModule_ProvideDeepLinkDataStoreFactory create(DeepLinkModule module) {
    return new DeepLinkModule_ProvideDeepLinkDataStoreFactory(module);
  }

  public static DeepLinkDataStore provideDeepLinkDataStore(DeepLinkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeepLinkDataStore());
  }
}
