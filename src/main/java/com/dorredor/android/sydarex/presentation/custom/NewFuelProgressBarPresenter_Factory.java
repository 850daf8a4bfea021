/*
 * Supplies new fuel progress bar presenters, which need no dependencies. create() hands out one
 * factory held by a lazily loaded nested class, while get() and newInstance() construct a separate
 * presenter on each call.
 */
package com.dorredor.android.sydarex.presentation.custom;

import dagger.internal.Factory;

public final class NewFuelProgressBarPresenter_Factory implements Factory<NewFuelProgressBarPresenter> {
  @Override
  public NewFuelProgressBarPresenter get() {
    return newInstance();
  }

  public static NewFuelProgressBarPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NewFuelProgressBarPresenter newInstance() {
    return new NewFuelProgressBarPresenter();
  }

  private static final class InstanceHolder {
    private static final NewFuelProgressBarPresenter_Factory INSTANCE = new NewFuelProgressBarPresenter_Factory();
  }
}
