/*
 * Fills the injected fields of an AddGenderActivity for Dagger. The two providers are held from
 * construction. Each injectMembers call asks both for a value, passing the repository to the
 * base-activity injector before the presenter is set, so superclass members are filled first.
 */
package com.dorredor.android.sydarex.presentation.member;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddGenderActivity_MembersInjector implements MembersInjector<AddGenderActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<AddGenderPresenter> presenterProvider;

  /**
   * Keeps the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public AddGenderActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<AddGenderPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddGenderActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<AddGenderPresenter> presenterProvider) {
    return new AddGenderActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddGenderActivity instance) {
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so presenter must stay non-private in AddGenderActivity.
   */
  public static void injectPresenter(
      AddGenderActivity instance, AddGenderPresenter presenter) {
    instance.presenter = presenter;
  }
}
