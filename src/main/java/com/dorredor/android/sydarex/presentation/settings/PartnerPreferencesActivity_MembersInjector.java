/*
 * Fills the injectable fields of a PartnerPreferencesActivity after the framework has created it,
 * because an activity cannot take its dependencies through a constructor. injectMembers asks each
 * of the two providers for a value. It writes the base-activity repository first, through
 * BaseActivity_MembersInjector, and then writes the presenter field.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartnerPreferencesActivity_MembersInjector implements MembersInjector<PartnerPreferencesActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<PartnerPreferencesPresenter> presenterProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs.
   */
  public PartnerPreferencesActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<PartnerPreferencesPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PartnerPreferencesActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<PartnerPreferencesPresenter> presenterProvider) {
    return new PartnerPreferencesActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PartnerPreferencesActivity instance) {
    // Each injection asks the provider again, so whether activities share one repository depends
    // on that provider's scope.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A plain field write with no null check. It can be called without an injector instance.
   */
  public static void injectPresenter(PartnerPreferencesActivity instance,
      PartnerPreferencesPresenter presenter) {
    instance.presenter = presenter;
  }
}
