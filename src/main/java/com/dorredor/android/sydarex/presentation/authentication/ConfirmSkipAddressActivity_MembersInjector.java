/*
 * Gives an existing ConfirmSkipAddressActivity its presenter, taken from the provider that the
 * constructor or create stores. The field is assigned from this same-package class, so it can't be
 * private.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmSkipAddressActivity_MembersInjector
    implements MembersInjector<ConfirmSkipAddressActivity> {
  private final Provider<ConfirmSkipAddressPresenter> presenterProvider;

  public ConfirmSkipAddressActivity_MembersInjector(
      Provider<ConfirmSkipAddressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConfirmSkipAddressActivity> create(
      Provider<ConfirmSkipAddressPresenter> presenterProvider) {
    return new ConfirmSkipAddressActivity_MembersInjector(presenterProvider);
  }

  /**
   * Each call fetches a value from the provider before handing it to injectPresenter.
   */
  @Override
  public void injectMembers(ConfirmSkipAddressActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ConfirmSkipAddressActivity instance, ConfirmSkipAddressPresenter presenter) {
    instance.presenter = presenter;
  }
}
