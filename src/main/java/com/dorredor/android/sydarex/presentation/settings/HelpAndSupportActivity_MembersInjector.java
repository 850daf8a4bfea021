/*
 * Fills the two injected fields of a HelpAndSupportActivity after construction. injectMembers
 * draws a ForstaRepository and a HelpAndSupportPresenter from the providers stored by the
 * constructor and assigns them, the repository first through the base-activity injector.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpAndSupportActivity_MembersInjector implements MembersInjector<HelpAndSupportActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<HelpAndSupportPresenter> presenterProvider;

  public HelpAndSupportActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<HelpAndSupportPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HelpAndSupportActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<HelpAndSupportPresenter> presenterProvider) {
    return new HelpAndSupportActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HelpAndSupportActivity instance) {
    // The providers are queried when injectMembers runs, not when the injector is built, so the
    // assigned values are whatever the providers supply at injection time.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HelpAndSupportActivity instance, HelpAndSupportPresenter presenter) {
    // Direct write to a field that must be visible within this package.
    instance.presenter = presenter;
  }
}
