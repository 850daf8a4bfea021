/*
 * Puts a FuelDocketBottomSheetPresenter into the presenter field of an existing
 * FuelDocketBottomSheetFragment. injectMembers asks the provider on every call and hands off to
 * the static injectPresenter, which direct callers can use with their own presenter.
 */
package com.dorredor.android.sydarex.presentation.fuel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuelDocketBottomSheetFragment_MembersInjector implements MembersInjector<FuelDocketBottomSheetFragment> {
  private final Provider<FuelDocketBottomSheetPresenter> presenterProvider;

  public FuelDocketBottomSheetFragment_MembersInjector(
      Provider<FuelDocketBottomSheetPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FuelDocketBottomSheetFragment> create(
      Provider<FuelDocketBottomSheetPresenter> presenterProvider) {
    return new FuelDocketBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FuelDocketBottomSheetFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FuelDocketBottomSheetFragment instance,
      FuelDocketBottomSheetPresenter presenter) {
    // The field must be non-private and reachable from this package for this assignment to
    // compile.
    instance.presenter = presenter;
  }
}
