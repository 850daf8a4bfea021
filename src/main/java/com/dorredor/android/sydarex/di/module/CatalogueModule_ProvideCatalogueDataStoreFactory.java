/*
 * Supplies a CatalogueDataStore by calling CatalogueModule's no-argument provide method; the
 * factory needs nothing but the module itself.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.catalogue.CatalogueDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CatalogueModule_ProvideCatalogueDataStoreFactory implements Factory<CatalogueDataStore> {
  private final CatalogueModule module;

  public CatalogueModule_ProvideCatalogueDataStoreFactory(CatalogueModule module) {
    this.module = module;
  }

  @Override
  public CatalogueDataStore get() {
    // No caching here: each call invokes the module again, and a null result raises
    // NullPointerException in the static helper.
    return provideCatalogueDataStore(module);
  }

  public static CatalogueModule_ProvideCatalogueDataStoreFactory create(CatalogueModule module) {
    return new CatalogueModule_ProvideCatalogueDataStoreFactory(module);
  }

  public static CatalogueDataStore provideCatalogueDataStore(CatalogueModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCatalogueDataStore());
  }
}
