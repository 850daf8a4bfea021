/*
 * Creates SydarexBottomSheetDialogPresenter objects, which take no constructor arguments, so the
 * factory has no state and can be shared.
 */
package com.dorredor.android.sydarex.presentation.startup.bottom_sheet;

import dagger.internal.Factory;

public final class SydarexBottomSheetDialogPresenter_Factory implements Factory<SydarexBottomSheetDialogPresenter> {
  @Override
  public SydarexBottomSheetDialogPresenter get() {
    return newInstance();
  }

  public static SydarexBottomSheetDialogPresenter_Factory create() {
    // Every call returns the same factory, built the first time InstanceHolder is initialized.
    // Each get on it still makes a new presenter.
    return InstanceHolder.INSTANCE;
  }

  public static SydarexBottomSheetDialogPresenter newInstance() {
    return new SydarexBottomSheetDialogPresenter();
  }

  private static final class InstanceHolder {
    private static final SydarexBottomSheetDialogPresenter_Factory INSTANCE = new SydarexBottomSheetDialogPresenter_Factory();
  }
}
