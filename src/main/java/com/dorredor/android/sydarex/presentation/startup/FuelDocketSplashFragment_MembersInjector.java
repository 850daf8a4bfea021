/*
 * Sets a FuelDocketSplashFragment's presenter field: the provider passed to create or the
 * constructor is kept, and each injectMembers call asks it for a presenter and hands that to
 * injectPresenter. injectPresenter writes the fragment's field directly.
 */
package com.dorredor.android.sydarex.presentation.startup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuelDocketSplashFragment_MembersInjector implements MembersInjector<FuelDocketSplashFragment> {
  private final Provider<FuelDocketSplashPresenter> presenterProvider;

  public FuelDocketSplashFragment_MembersInjector(
      Provider<FuelDocketSplashPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FuelDocketSplashFragment> create(
      Provider<FuelDocketSplashPresenter> presenterProvider) {
    return new FuelDocketSplashFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FuelDocketSplashFragment instance) {
    // Calls get() on every injection, so whether fragments share one presenter depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FuelDocketSplashFragment instance,
      FuelDocketSplashPresenter presenter) {
    instance.presenter = presenter;
  }
}
