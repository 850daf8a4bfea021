/*
 * Injects the fields of an already-created MobileNumberInformationActivity. injectMembers takes a
 * ForstaRepository and a MobileNumberInformationPresenter from the two stored providers and
 * assigns them, the inherited repository field first via the base-activity injector.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileNumberInformationActivity_MembersInjector implements MembersInjector<MobileNumberInformationActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<MobileNumberInformationPresenter> presenterProvider;

  public MobileNumberInformationActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<MobileNumberInformationPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MobileNumberInformationActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<MobileNumberInformationPresenter> presenterProvider) {
    return new MobileNumberInformationActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MobileNumberInformationActivity instance) {
    // Both providers are called on every injectMembers call, and the injector keeps no value of
    // its own between calls, so repeated injection may assign different objects each time.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MobileNumberInformationActivity instance,
      MobileNumberInformationPresenter presenter) {
    // Plain assignment, so the presenter field must not be private.
    instance.presenter = presenter;
  }
}
