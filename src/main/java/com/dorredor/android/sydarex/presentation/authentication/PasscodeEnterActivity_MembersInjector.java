/*
 * Gives an existing PasscodeEnterActivity its presenter. injectMembers draws one from the provider
 * held since construction and hands it to injectPresenter, which writes the field directly.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasscodeEnterActivity_MembersInjector
    implements MembersInjector<PasscodeEnterActivity> {
  private final Provider<PasscodeEnterPresenter> presenterProvider;

  public PasscodeEnterActivity_MembersInjector(Provider<PasscodeEnterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PasscodeEnterActivity> create(
      Provider<PasscodeEnterPresenter> presenterProvider) {
    return new PasscodeEnterActivity_MembersInjector(presenterProvider);
  }

  /**
   * A fresh get on the provider happens on each call, so every injection reassigns the field.
   */
  @Override
  public void injectMembers(PasscodeEnterActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      PasscodeEnterActivity instance, PasscodeEnterPresenter presenter) {
    instance.presenter = presenter;
  }
}
