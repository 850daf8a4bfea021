/*
 * Assigns a presenter to an existing PasscodeConfirmActivity, drawing it from the provider kept
 * since construction. The field is written from this class in the same package, so it can't be
 * private.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasscodeConfirmActivity_MembersInjector
    implements MembersInjector<PasscodeConfirmActivity> {
  private final Provider<PasscodeConfirmPresenter> presenterProvider;

  public PasscodeConfirmActivity_MembersInjector(
      Provider<PasscodeConfirmPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PasscodeConfirmActivity> create(
      Provider<PasscodeConfirmPresenter> presenterProvider) {
    return new PasscodeConfirmActivity_MembersInjector(presenterProvider);
  }

  /**
   * Calls the provider each time it runs, then delegates to injectPresenter.
   */
  @Override
  public void injectMembers(PasscodeConfirmActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      PasscodeConfirmActivity instance, PasscodeConfirmPresenter presenter) {
    instance.presenter = presenter;
  }
}
