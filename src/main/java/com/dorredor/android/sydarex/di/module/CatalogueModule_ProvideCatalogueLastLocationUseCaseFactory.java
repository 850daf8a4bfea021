/*
 * Supplies a LocationUseCase from CatalogueModule's provideCatalogueLastLocationUseCase, which
 * takes no dependencies, so the factory holds only the module.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.domain.catalogue.usecase.LocationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CatalogueModule_ProvideCatalogueLastLocationUseCaseFactory implements Factory<LocationUseCase> {
  private final CatalogueModule module;

  public CatalogueModule_ProvideCatalogueLastLocationUseCaseFactory(CatalogueModule module) {
    this.module = module;
  }

  @Override
  public LocationUseCase get() {
    // Delegates to the static helper, which lets code without this factory call the module
    // directly while still getting the null check; a null return throws NullPointerException.
    return provideCatalogueLastLocationUseCase(module);
  }

  public static CatalogueModule_ProvideCatalogueLastLocationUseCaseFactory create(
      CatalogueModule module) {
    return new CatalogueModule_ProvideCatalogueLastLocationUseCaseFactory(module);
  }

  public static LocationUseCase provideCatalogueLastLocationUseCase(CatalogueModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCatalogueLastLocationUseCase());
  }
}
