/*
 * Fills a fuel progress bar's single presenter field. injectMembers draws one presenter from the
 * stored provider and passes it to the static injectPresenter, which assigns it directly. Calling
 * injectMembers again asks the provider again and overwrites the field.
 */
package com.dorredor.android.sydarex.presentation.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuelProgressBar_MembersInjector implements MembersInjector<FuelProgressBar> {
  private final Provider<FuelProgressBarPresenter> presenterProvider;

  public FuelProgressBar_MembersInjector(Provider<FuelProgressBarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FuelProgressBar> create(
      Provider<FuelProgressBarPresenter> presenterProvider) {
    return new FuelProgressBar_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FuelProgressBar instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FuelProgressBar instance,
      FuelProgressBarPresenter presenter) {
    instance.presenter = presenter;
  }
}
