/*
 * Fills the injectable fields of an existing GrantPermissionsActivity. It first sets the
 * ForstaRepository through BaseActivity_MembersInjector, then sets the activity's own presenter.
 * Each injectMembers call resolves both providers again.
 */
package com.dorredor.android.sydarex.ui.home;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrantPermissionsActivity_MembersInjector implements MembersInjector<GrantPermissionsActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<GrantPermissionsPresenter> presenterProvider;

  public GrantPermissionsActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<GrantPermissionsPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GrantPermissionsActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<GrantPermissionsPresenter> presenterProvider) {
    return new GrantPermissionsActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(GrantPermissionsActivity instance) {
    // The field handled by the base injector is set before the activity's own field. So
    // forstaRepository is already in place when the presenter is assigned.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GrantPermissionsActivity instance,
      GrantPermissionsPresenter presenter) {
    // This writes the field directly, so presenter in GrantPermissionsActivity cannot be private,
    // and any earlier value is overwritten.
    instance.presenter = presenter;
  }
}
