/*
 * Sets the presenter field on a RegistrationCompleteActivity after that activity already exists.
 * injectMembers takes one presenter from the provider held since construction and passes it to
 * injectPresenter, the static helper that performs the assignment.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationCompleteActivity_MembersInjector implements MembersInjector<RegistrationCompleteActivity> {
  private final Provider<RegistrationCompletePresenter> presenterProvider;

  public RegistrationCompleteActivity_MembersInjector(
      Provider<RegistrationCompletePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegistrationCompleteActivity> create(
      Provider<RegistrationCompletePresenter> presenterProvider) {
    return new RegistrationCompleteActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegistrationCompleteActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RegistrationCompleteActivity instance,
      RegistrationCompletePresenter presenter) {
    // A direct write, so the field cannot be private; calling this again replaces the earlier
    // presenter.
    instance.presenter = presenter;
  }
}
