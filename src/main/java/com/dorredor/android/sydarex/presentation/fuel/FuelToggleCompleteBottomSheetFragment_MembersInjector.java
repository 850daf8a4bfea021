/*
 * Injects a FuelToggleCompletePresenter into an already created
 * FuelToggleCompleteBottomSheetFragment. injectMembers fetches one from the provider on each call
 * and stores it with injectPresenter, which is also public for direct use.
 */
package com.dorredor.android.sydarex.presentation.fuel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuelToggleCompleteBottomSheetFragment_MembersInjector implements MembersInjector<FuelToggleCompleteBottomSheetFragment> {
  private final Provider<FuelToggleCompletePresenter> presenterProvider;

  public FuelToggleCompleteBottomSheetFragment_MembersInjector(
      Provider<FuelToggleCompletePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FuelToggleCompleteBottomSheetFragment> create(
      Provider<FuelToggleCompletePresenter> presenterProvider) {
    return new FuelToggleCompleteBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FuelToggleCompleteBottomSheetFragment instance) {
    // Repeated calls replace the field with whatever the provider returns next.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FuelToggleCompleteBottomSheetFragment instance,
      FuelToggleCompletePresenter presenter) {
    instance.presenter = presenter;
  }
}
