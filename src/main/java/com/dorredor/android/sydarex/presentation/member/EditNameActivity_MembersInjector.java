/*
 * Fills the injected fields of an EditNameActivity for Dagger. The constructor saves a repository
 * provider and a presenter provider. injectMembers resolves both on each call, delegating the
 * repository to the base-activity injector and then writing the presenter field.
 */
package com.dorredor.android.sydarex.presentation.member;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditNameActivity_MembersInjector implements MembersInjector<EditNameActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<EditNamePresenter> presenterProvider;

  public EditNameActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<EditNamePresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditNameActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<EditNamePresenter> presenterProvider) {
    return new EditNameActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  /**
   * Calling this twice on one activity resolves both providers again and replaces the presenter
   * with the new value.
   */
  @Override
  public void injectMembers(EditNameActivity instance) {
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Field assignment from the same package, so EditNameActivity.presenter must not be private.
   */
  public static void injectPresenter(
      EditNameActivity instance, EditNamePresenter presenter) {
    instance.presenter = presenter;
  }
}
