/*
 * Supplies an OfferCategoryDataStore by calling the module's no-argument provide method on each
 * get(). It has no dependencies and keeps no cached result.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.offers.OfferCategoryDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfferModule_ProvideOfferCategoryDataStoreFactory
    implements Factory<OfferCategoryDataStore> {
  private final OfferModule module;

  public OfferModule_ProvideOfferCategoryDataStoreFactory(OfferModule module) {
    this.module = module;
  }

  @Override
  public OfferCategoryDataStore get() {
    return provideOfferCategoryDataStore(module);
  }

  public static OfferModule_ProvideOfferCategoryDataStoreFactory create(OfferModule module) {
    return new OfferModule_ProvideOfferCategoryDataStoreFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException here instead of being passed on to
   * whoever injects the store.
   */
  public static OfferCategoryDataStore provideOfferCategoryDataStore(OfferModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideOfferCategoryDataStore());
  }
}
