/*
 * Supplies an OfferDataStore: each get() delegates to the module's no-argument provide method and
 * returns whatever it yields, without caching.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.offers.OfferDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfferModule_ProvideOfferDataStoreFactory implements Factory<OfferDataStore> {
  private final OfferModule module;

  public OfferModule_ProvideOfferDataStoreFactory(OfferModule module) {
    this.module = module;
  }

  @Override
  public OfferDataStore get() {
    return provideOfferDataStore(module);
  }

  public static OfferModule_ProvideOfferDataStoreFactory create(OfferModule module) {
    return new OfferModule_ProvideOfferDataStoreFactory(module);
  }

  /**
   * A null from the module surfaces here as a NullPointerException through
   * checkNotNullFromProvides.
   */
  public static OfferDataStore provideOfferDataStore(OfferModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOfferDataStore());
  }
}
