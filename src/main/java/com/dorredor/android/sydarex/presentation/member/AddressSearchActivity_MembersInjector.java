/*
 * Fills the injected fields of an AddressSearchActivity for Dagger. It stores a repository
 * provider and a presenter provider, and injectMembers asks each for a value on every call. It
 * hands the repository to the base-activity injector first and then assigns the presenter.
 */
package com.dorredor.android.sydarex.presentation.member;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressSearchActivity_MembersInjector implements MembersInjector<AddressSearchActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<AddressSearchPresenter> presenterProvider;

  /**
   * Only stores the providers; none is called until injection.
   */
  public AddressSearchActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<AddressSearchPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddressSearchActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<AddressSearchPresenter> presenterProvider) {
    return new AddressSearchActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddressSearchActivity instance) {
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct field write, so the presenter field of AddressSearchActivity cannot be private; it can
   * also be called alone with any presenter, bypassing the providers.
   */
  public static void injectPresenter(
      AddressSearchActivity instance, AddressSearchPresenter presenter) {
    instance.presenter = presenter;
  }
}
