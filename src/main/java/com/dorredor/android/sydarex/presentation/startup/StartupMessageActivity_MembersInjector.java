/*
 * Sets the injected fields of a StartupMessageActivity once the platform has created it.
 * injectMembers fills the base-activity ForstaRepository field first, through the shared base
 * injector, and then the presenter, pulling each value from its provider only when injection runs.
 * create and the constructor simply hold the two providers.
 */
package com.dorredor.android.sydarex.presentation.startup;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartupMessageActivity_MembersInjector implements MembersInjector<StartupMessageActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<StartupMessagePresenter> presenterProvider;

  public StartupMessageActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<StartupMessagePresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StartupMessageActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<StartupMessagePresenter> presenterProvider) {
    return new StartupMessageActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(StartupMessageActivity instance) {
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the presenter field directly without checks, so a second call replaces the earlier
   * presenter.
   */
  public static void injectPresenter(StartupMessageActivity instance,
      StartupMessagePresenter presenter) {
    instance.presenter = presenter;
  }
}
