/*
 * Fills the injected fields of a VerifyEmailActivity that already exists. injectMembers first
 * hands the ForstaRepository to the shared base-activity injector, then sets the activity's
 * presenter. Each value is drawn from its provider at injection time.
 */
package com.dorredor.android.sydarex.presentation.member;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyEmailActivity_MembersInjector implements MembersInjector<VerifyEmailActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<VerifyEmailPresenter> presenterProvider;

  public VerifyEmailActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<VerifyEmailPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerifyEmailActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<VerifyEmailPresenter> presenterProvider) {
    return new VerifyEmailActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VerifyEmailActivity instance) {
    // Base-class members go in before the subclass's own, so the repository is already set when
    // the presenter is assigned.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VerifyEmailActivity instance, VerifyEmailPresenter presenter) {
    // This is a direct field write, so the presenter field must stay non-private and visible from
    // this package.
    instance.presenter = presenter;
  }
}
