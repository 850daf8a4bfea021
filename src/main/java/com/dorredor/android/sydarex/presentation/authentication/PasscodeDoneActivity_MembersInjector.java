/*
 * Sets the presenter field of an existing PasscodeDoneActivity from a stored provider. The field
 * is written directly from this same-package class, so it can't be private.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasscodeDoneActivity_MembersInjector
    implements MembersInjector<PasscodeDoneActivity> {
  private final Provider<PasscodeDonePresenter> presenterProvider;

  public PasscodeDoneActivity_MembersInjector(Provider<PasscodeDonePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PasscodeDoneActivity> create(
      Provider<PasscodeDonePresenter> presenterProvider) {
    return new PasscodeDoneActivity_MembersInjector(presenterProvider);
  }

  /**
   * Each injection asks the provider for a value afresh before passing it on.
   */
  @Override
  public void injectMembers(PasscodeDoneActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      PasscodeDoneActivity instance, PasscodeDonePresenter presenter) {
    instance.presenter = presenter;
  }
}
