/*
 * Makes FuelDocketBottomSheetPresenter objects, which need no dependencies. create therefore
 * returns one shared factory, while get still builds a new presenter on each call.
 */
package com.dorredor.android.sydarex.presentation.fuel;

import dagger.internal.Factory;

public final class FuelDocketBottomSheetPresenter_Factory implements Factory<FuelDocketBottomSheetPresenter> {
  @Override
  public FuelDocketBottomSheetPresenter get() {
    return newInstance();
  }

  public static FuelDocketBottomSheetPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FuelDocketBottomSheetPresenter newInstance() {
    return new FuelDocketBottomSheetPresenter();
  }

  /**
   * Class initialization runs once, on first access from create, so the shared factory is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final FuelDocketBottomSheetPresenter_Factory INSTANCE = new FuelDocketBottomSheetPresenter_Factory();
  }
}
