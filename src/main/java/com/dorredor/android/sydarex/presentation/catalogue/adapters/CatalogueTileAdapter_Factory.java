/*
 * Supplies catalogue tile adapters, which need no dependencies. create() always returns one shared
 * factory held in a lazily loaded nested class, while get() and newInstance() construct a new
 * adapter on each call.
 */
package com.dorredor.android.sydarex.presentation.catalogue.adapters;

import dagger.internal.Factory;

public final class CatalogueTileAdapter_Factory implements Factory<CatalogueTileAdapter> {
  @Override
  public CatalogueTileAdapter get() {
    return newInstance();
  }

  public static CatalogueTileAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CatalogueTileAdapter newInstance() {
    return new CatalogueTileAdapter();
  }

  private static final class InstanceHolder {
    private static final CatalogueTileAdapter_Factory INSTANCE = new CatalogueTileAdapter_Factory();
  }
}
