/*
 * Sets the presenter field on an existing FuelToggleCompleteActivity. injectMembers asks the
 * stored provider for one presenter and hands it to the static injectPresenter, which performs the
 * assignment.
 */
package com.dorredor.android.sydarex.presentation.fuel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuelToggleCompleteActivity_MembersInjector implements MembersInjector<FuelToggleCompleteActivity> {
  private final Provider<FuelToggleCompletePresenter> presenterProvider;

  public FuelToggleCompleteActivity_MembersInjector(
      Provider<FuelToggleCompletePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FuelToggleCompleteActivity> create(
      Provider<FuelToggleCompletePresenter> presenterProvider) {
    return new FuelToggleCompleteActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FuelToggleCompleteActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FuelToggleCompleteActivity instance,
      FuelToggleCompletePresenter presenter) {
    // Direct write, so presenter must be package-visible; a later call overwrites the earlier
    // presenter.
    instance.presenter = presenter;
  }
}
