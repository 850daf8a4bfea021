/*
 * Fills the injected fields of an EditEmailActivity for Dagger. Each injectMembers call takes one
 * value from each stored provider and passes the repository to the base-activity injector so
 * inherited fields are set. It then assigns the presenter.
 */
package com.dorredor.android.sydarex.presentation.member;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditEmailActivity_MembersInjector implements MembersInjector<EditEmailActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<EditEmailPresenter> presenterProvider;

  /**
   * Keeps both providers unresolved until injectMembers.
   */
  public EditEmailActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<EditEmailPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditEmailActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<EditEmailPresenter> presenterProvider) {
    return new EditEmailActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EditEmailActivity instance) {
    // The inherited field is handled before the presenter, so both steps have run when the call
    // returns.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns directly, which requires the presenter field of EditEmailActivity to be non-private.
   */
  public static void injectPresenter(
      EditEmailActivity instance, EditEmailPresenter presenter) {
    instance.presenter = presenter;
  }
}
