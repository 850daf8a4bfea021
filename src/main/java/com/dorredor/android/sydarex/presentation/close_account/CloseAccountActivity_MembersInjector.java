/*
 * Injects a close-account activity with the repository field it inherits from the base activity
 * type and with its own presenter. injectMembers takes one object from each stored provider. It
 * sets the inherited field through the base activity's static injector, then sets the presenter
 * through injectPresenter. The static setter can also be used alone to assign just the presenter.
 */
package com.dorredor.android.sydarex.presentation.close_account;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloseAccountActivity_MembersInjector implements MembersInjector<CloseAccountActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<CloseAccountPresenter> presenterProvider;

  public CloseAccountActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<CloseAccountPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CloseAccountActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<CloseAccountPresenter> presenterProvider) {
    return new CloseAccountActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CloseAccountActivity instance) {
    // Delegating keeps the inherited field's assignment in one place, shared by every injector
    // that calls it.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CloseAccountActivity instance,
      CloseAccountPresenter presenter) {
    instance.presenter = presenter;
  }
}
