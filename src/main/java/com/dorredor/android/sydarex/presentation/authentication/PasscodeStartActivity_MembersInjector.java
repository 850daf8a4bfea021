/*
 * Sets the presenter of an existing PasscodeStartActivity by writing the field from this
 * same-package class, so it can't be private. The value comes from the provider stored at
 * construction.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasscodeStartActivity_MembersInjector
    implements MembersInjector<PasscodeStartActivity> {
  private final Provider<PasscodeStartPresenter> presenterProvider;

  public PasscodeStartActivity_MembersInjector(
      Provider<PasscodeStartPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PasscodeStartActivity> create(
      Provider<PasscodeStartPresenter> presenterProvider) {
    return new PasscodeStartActivity_MembersInjector(presenterProvider);
  }

  /**
   * Every call reads the provider again and passes the result to injectPresenter.
   */
  @Override
  public void injectMembers(PasscodeStartActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      PasscodeStartActivity instance, PasscodeStartPresenter presenter) {
    instance.presenter = presenter;
  }
}
