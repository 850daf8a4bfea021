/*
 * Fills the presenter field of a PasscodeVerifyActivity whose instance is created elsewhere rather
 * than through a constructor Dagger calls. injectMembers asks the stored provider for a presenter
 * and hands it to the static injectPresenter, which does the write.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasscodeVerifyActivity_MembersInjector implements MembersInjector<PasscodeVerifyActivity> {
  private final Provider<PasscodeVerifyPresenter> presenterProvider;

  public PasscodeVerifyActivity_MembersInjector(Provider<PasscodeVerifyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PasscodeVerifyActivity> create(
      Provider<PasscodeVerifyPresenter> presenterProvider) {
    return new PasscodeVerifyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PasscodeVerifyActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PasscodeVerifyActivity instance,
      PasscodeVerifyPresenter presenter) {
    // Plain field assignment, so presenter must be reachable from this package and any earlier
    // value is replaced.
    instance.presenter = presenter;
  }
}
