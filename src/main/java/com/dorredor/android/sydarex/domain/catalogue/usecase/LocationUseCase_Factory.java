/*
 * Supplies LocationUseCase instances to Dagger. The use case takes no dependencies, so create
 * always hands back the one shared factory held in InstanceHolder, while get builds a new use case
 * on each call.
 */
package com.dorredor.android.sydarex.domain.catalogue.usecase;

import dagger.internal.Factory;

public final class LocationUseCase_Factory implements Factory<LocationUseCase> {
  @Override
  public LocationUseCase get() {
    return newInstance();
  }

  public static LocationUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocationUseCase newInstance() {
    return new LocationUseCase();
  }

  private static final class InstanceHolder {
    private static final LocationUseCase_Factory INSTANCE = new LocationUseCase_Factory();
  }
}
