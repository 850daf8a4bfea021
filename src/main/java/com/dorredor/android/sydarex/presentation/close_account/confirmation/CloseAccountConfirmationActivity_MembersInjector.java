/*
 * Fills a CloseAccountConfirmationActivity from two providers: the repository field that belongs
 * to the base activity and the activity's own presenter field.
 */
package com.dorredor.android.sydarex.presentation.close_account.confirmation;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloseAccountConfirmationActivity_MembersInjector implements
    MembersInjector<CloseAccountConfirmationActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<CloseAccountConfirmationPresenter> presenterProvider;

  public CloseAccountConfirmationActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<CloseAccountConfirmationPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CloseAccountConfirmationActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<CloseAccountConfirmationPresenter> presenterProvider) {
    return new CloseAccountConfirmationActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  /**
   * The repository is passed to BaseActivity_MembersInjector.injectForstaRepository, so this class
   * writes only the presenter field itself. The repository is supplied before the presenter is
   * requested, and each call asks both providers again.
   */
  @Override
  public void injectMembers(CloseAccountConfirmationActivity instance) {
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Sets only the presenter and leaves the repository field as it is.
   */
  public static void injectPresenter(CloseAccountConfirmationActivity instance,
      CloseAccountConfirmationPresenter presenter) {
    instance.presenter = presenter;
  }
}
