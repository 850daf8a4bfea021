/*
 * Sets the injectable fields of a VerifyMobileNumberActivity once the framework has constructed
 * it. injectMembers takes the repository from its provider and stores it through
 * BaseActivity_MembersInjector, then takes a VerifyMobileNumberPresenter and assigns it.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyMobileNumberActivity_MembersInjector implements MembersInjector<VerifyMobileNumberActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<VerifyMobileNumberPresenter> presenterProvider;

  /**
   * Keeps the two providers without resolving them.
   */
  public VerifyMobileNumberActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<VerifyMobileNumberPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerifyMobileNumberActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<VerifyMobileNumberPresenter> presenterProvider) {
    return new VerifyMobileNumberActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VerifyMobileNumberActivity instance) {
    // Both providers are queried anew on every call. If the repository provider throws, the
    // presenter field is left untouched.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Field write with no null check, usable without an injector instance.
   */
  public static void injectPresenter(VerifyMobileNumberActivity instance,
      VerifyMobileNumberPresenter presenter) {
    instance.presenter = presenter;
  }
}
