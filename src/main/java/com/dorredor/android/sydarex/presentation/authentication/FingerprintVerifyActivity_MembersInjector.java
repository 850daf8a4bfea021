/*
 * Fills the presenter field of an existing FingerprintVerifyActivity. injectMembers takes a value
 * from the stored provider and passes it to injectPresenter, which can also be called directly
 * with a presenter already in hand.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FingerprintVerifyActivity_MembersInjector
    implements MembersInjector<FingerprintVerifyActivity> {
  private final Provider<FingerprintVerifyPresenter> presenterProvider;

  public FingerprintVerifyActivity_MembersInjector(
      Provider<FingerprintVerifyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FingerprintVerifyActivity> create(
      Provider<FingerprintVerifyPresenter> presenterProvider) {
    return new FingerprintVerifyActivity_MembersInjector(presenterProvider);
  }

  /**
   * A new get is made on every injection, so injecting twice reassigns the field with whatever the
   * provider returns the second time.
   */
  @Override
  public void injectMembers(FingerprintVerifyActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      FingerprintVerifyActivity instance, FingerprintVerifyPresenter presenter) {
    instance.presenter = presenter;
  }
}
