/*
 * Injects the fields of an already-constructed CommunicationPreferencesActivity: create or the
 * constructor stores one provider per field, and each injectMembers call takes a value from each
 * provider and assigns it.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunicationPreferencesActivity_MembersInjector implements MembersInjector<CommunicationPreferencesActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<CommunicationPreferencesPresenter> presenterProvider;

  public CommunicationPreferencesActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<CommunicationPreferencesPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommunicationPreferencesActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<CommunicationPreferencesPresenter> presenterProvider) {
    return new CommunicationPreferencesActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CommunicationPreferencesActivity instance) {
    // The ForstaRepository field belongs to the base activity, so it is set through that class's
    // injector, and before the presenter.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CommunicationPreferencesActivity instance,
      CommunicationPreferencesPresenter presenter) {
    // Direct field write; the presenter field therefore cannot be private, since this class
    // reaches it from the same package.
    instance.presenter = presenter;
  }
}
