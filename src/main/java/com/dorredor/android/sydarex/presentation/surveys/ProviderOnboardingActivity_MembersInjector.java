/*
 * Gives a ProviderOnboardingActivity its base-activity ForstaRepository and its
 * ProviderOnboardingPresenter. Its shape matches the V2 injector in this package except for the
 * presenter type. Providers are stored up front and read only inside injectMembers.
 */
package com.dorredor.android.sydarex.presentation.surveys;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProviderOnboardingActivity_MembersInjector implements MembersInjector<ProviderOnboardingActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<ProviderOnboardingPresenter> presenterProvider;

  public ProviderOnboardingActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<ProviderOnboardingPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProviderOnboardingActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<ProviderOnboardingPresenter> presenterProvider) {
    return new ProviderOnboardingActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ProviderOnboardingActivity instance) {
    // The inherited field is set first, then the subclass presenter. Each provider is queried once
    // per injectMembers call.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProviderOnboardingActivity instance,
      ProviderOnboardingPresenter presenter) {
    // A field write with no null check, so a null presenter from the provider is stored as is. A
    // null instance throws NullPointerException.
    instance.presenter = presenter;
  }
}
