/*
 * Fills the injected fields of a PersonalDetailsActivity for Dagger. injectMembers takes one value
 * from each stored provider per call. It gives the repository to the base-activity injector first
 * so the inherited field is set, and then assigns the presenter.
 */
package com.dorredor.android.sydarex.presentation.member;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalDetailsActivity_MembersInjector implements MembersInjector<PersonalDetailsActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<PersonalDetailsPresenter> presenterProvider;

  /**
   * Holds the providers unresolved; nothing is fetched until injection.
   */
  public PersonalDetailsActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<PersonalDetailsPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalDetailsActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<PersonalDetailsPresenter> presenterProvider) {
    return new PersonalDetailsActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PersonalDetailsActivity instance) {
    // If a provider throws, the exception leaves injectMembers; when the presenter provider
    // throws, the repository step has already run.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Needs a non-private presenter field in PersonalDetailsActivity.
   */
  public static void injectPresenter(
      PersonalDetailsActivity instance, PersonalDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
