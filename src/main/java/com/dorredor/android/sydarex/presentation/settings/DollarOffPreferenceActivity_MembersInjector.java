/*
 * Sets the two injected fields of a DollarOffPreferenceActivity after it has been created.
 * injectMembers draws a ForstaRepository and a DollarOffPreferencePresenter from the stored
 * providers and writes them, first the repository via the base-activity injector, then the
 * presenter.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DollarOffPreferenceActivity_MembersInjector implements MembersInjector<DollarOffPreferenceActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<DollarOffPreferencePresenter> presenterProvider;

  public DollarOffPreferenceActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<DollarOffPreferencePresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DollarOffPreferenceActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<DollarOffPreferencePresenter> presenterProvider) {
    return new DollarOffPreferenceActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DollarOffPreferenceActivity instance) {
    // The repository field belongs to the base activity, so that class's injector assigns it;
    // doing this first fills the inherited field before the subclass one.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DollarOffPreferenceActivity instance,
      DollarOffPreferencePresenter presenter) {
    // Static helper, so code that already holds a presenter can set the field without building an
    // injector.
    instance.presenter = presenter;
  }
}
