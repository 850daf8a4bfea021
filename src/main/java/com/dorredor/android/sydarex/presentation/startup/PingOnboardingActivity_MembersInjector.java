/*
 * Fills the two injectable fields of a PingOnboardingActivity. The repository field declared on
 * its base activity is set through the base class's injector, and the activity's own presenter is
 * set here. Both providers are held for the injector's lifetime and queried afresh on every
 * injection. The static create method builds the same injector as the constructor.
 */
package com.dorredor.android.sydarex.presentation.startup;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the base activity's forstaRepository, then PingOnboardingActivity.presenter, from the
 * providers on each injectMembers call. injectPresenter can also be called directly to set a
 * presenter without a provider.
 */
public final class PingOnboardingActivity_MembersInjector implements MembersInjector<PingOnboardingActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<PingOnboardingPresenter> presenterProvider;

  public PingOnboardingActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<PingOnboardingPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PingOnboardingActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<PingOnboardingPresenter> presenterProvider) {
    return new PingOnboardingActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PingOnboardingActivity instance) {
    // The base-class field is filled first, so if its provider throws, the presenter is left
    // unset.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PingOnboardingActivity instance,
      PingOnboardingPresenter presenter) {
    instance.presenter = presenter;
  }
}
