/*
 * Sets the presenter field on an existing FuelOnboardingActivity. injectMembers pulls one
 * presenter from the provider stored at construction and passes it to the static injectPresenter,
 * which assigns it.
 */
package com.dorredor.android.sydarex.presentation.fuel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuelOnboardingActivity_MembersInjector implements MembersInjector<FuelOnboardingActivity> {
  private final Provider<FuelOnboardingPresenter> presenterProvider;

  public FuelOnboardingActivity_MembersInjector(
      Provider<FuelOnboardingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FuelOnboardingActivity> create(
      Provider<FuelOnboardingPresenter> presenterProvider) {
    return new FuelOnboardingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FuelOnboardingActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FuelOnboardingActivity instance,
      FuelOnboardingPresenter presenter) {
    // Plain field assignment, so the field must be visible here and any presenter set earlier is
    // replaced.
    instance.presenter = presenter;
  }
}
