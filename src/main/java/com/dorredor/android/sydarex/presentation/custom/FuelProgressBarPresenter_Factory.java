/*
 * Supplies fuel progress bar presenters, which take no dependencies. create() returns one factory
 * shared through a lazily initialised holder class, while get() and newInstance() build a new
 * presenter each time they are called.
 */
package com.dorredor.android.sydarex.presentation.custom;

import dagger.internal.Factory;

public final class FuelProgressBarPresenter_Factory implements Factory<FuelProgressBarPresenter> {
  @Override
  public FuelProgressBarPresenter get() {
    return newInstance();
  }

  public static FuelProgressBarPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FuelProgressBarPresenter newInstance() {
    return new FuelProgressBarPresenter();
  }

  private static final class InstanceHolder {
    private static final FuelProgressBarPresenter_Factory INSTANCE = new FuelProgressBarPresenter_Factory();
  }
}
