/*
 * Injects a NotificationsAlreadyConfirmedActivity. injectMembers first sets the base-class
 * ForstaRepository through BaseActivity_MembersInjector, then sets the activity's own presenter
 * through injectPresenter. Each call takes one value from each stored provider.
 */
package com.dorredor.android.sydarex.ui.home;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsAlreadyConfirmedActivity_MembersInjector implements MembersInjector<NotificationsAlreadyConfirmedActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<NotificationsAlreadyConfirmedPresenter> presenterProvider;

  public NotificationsAlreadyConfirmedActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<NotificationsAlreadyConfirmedPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationsAlreadyConfirmedActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<NotificationsAlreadyConfirmedPresenter> presenterProvider) {
    return new NotificationsAlreadyConfirmedActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NotificationsAlreadyConfirmedActivity instance) {
    // Uses BaseActivity_MembersInjector from the presentation.common package rather than the
    // DDBaseActivity injector used for MainActivity, so this activity's base-class field belongs
    // to that other base type.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NotificationsAlreadyConfirmedActivity instance,
      NotificationsAlreadyConfirmedPresenter presenter) {
    instance.presenter = presenter;
  }
}
