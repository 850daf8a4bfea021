/*
 * Fills the injectable fields of an AuthenticationSettingsActivity that already exists.
 * injectMembers pulls one ForstaRepository and one AuthenticationSettingsPresenter from the two
 * stored providers and writes them into the activity. The repository goes through the
 * base-activity injector first, then the presenter. Values are passed on exactly as the providers
 * return them, without any check.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationSettingsActivity_MembersInjector implements MembersInjector<AuthenticationSettingsActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<AuthenticationSettingsPresenter> presenterProvider;

  public AuthenticationSettingsActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<AuthenticationSettingsPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthenticationSettingsActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<AuthenticationSettingsPresenter> presenterProvider) {
    return new AuthenticationSettingsActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AuthenticationSettingsActivity instance) {
    // The base-class field is set before the subclass field, so the repository is already in place
    // when the presenter is assigned.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuthenticationSettingsActivity instance,
      AuthenticationSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
