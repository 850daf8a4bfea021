/*
 * Fills the presenter field of a new fuel progress bar. injectMembers gets one presenter from the
 * stored provider and passes it to the static injectPresenter, which assigns it directly. Each
 * injectMembers call consults the provider again and overwrites any earlier value.
 */
package com.dorredor.android.sydarex.presentation.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewFuelProgressBar_MembersInjector implements MembersInjector<NewFuelProgressBar> {
  private final Provider<NewFuelProgressBarPresenter> presenterProvider;

  public NewFuelProgressBar_MembersInjector(Provider<NewFuelProgressBarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewFuelProgressBar> create(
      Provider<NewFuelProgressBarPresenter> presenterProvider) {
    return new NewFuelProgressBar_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewFuelProgressBar instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NewFuelProgressBar instance,
      NewFuelProgressBarPresenter presenter) {
    instance.presenter = presenter;
  }
}
