/*
 * Sets the presenter of an existing AuthorizeWebViewActivity from a stored provider.
 * injectPresenter writes the field directly, so that field can't be private, and it can be called
 * on its own with a presenter built elsewhere.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthorizeWebViewActivity_MembersInjector
    implements MembersInjector<AuthorizeWebViewActivity> {
  private final Provider<AuthorizeWebViewPresenter> presenterProvider;

  public AuthorizeWebViewActivity_MembersInjector(
      Provider<AuthorizeWebViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthorizeWebViewActivity> create(
      Provider<AuthorizeWebViewPresenter> presenterProvider) {
    return new AuthorizeWebViewActivity_MembersInjector(presenterProvider);
  }

  /**
   * Takes a fresh value from the provider on every call.
   */
  @Override
  public void injectMembers(AuthorizeWebViewActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      AuthorizeWebViewActivity instance, AuthorizeWebViewPresenter presenter) {
    instance.presenter = presenter;
  }
}
