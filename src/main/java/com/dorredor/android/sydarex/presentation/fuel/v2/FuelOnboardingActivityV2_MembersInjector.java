/*
 * Fills the fields of an existing FuelOnboardingActivityV2. The Forsta repository is set through
 * BaseActivity's injector helper, and the onboarding presenter is then set by this class.
 */
package com.dorredor.android.sydarex.presentation.fuel.v2;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuelOnboardingActivityV2_MembersInjector implements MembersInjector<FuelOnboardingActivityV2> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<FuelOnboardingPresenterV2> presenterProvider;

  public FuelOnboardingActivityV2_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<FuelOnboardingPresenterV2> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FuelOnboardingActivityV2> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<FuelOnboardingPresenterV2> presenterProvider) {
    return new FuelOnboardingActivityV2_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FuelOnboardingActivityV2 instance) {
    // The repository field is set through BaseActivity_MembersInjector's static helper rather than
    // here, so it is assigned before the presenter. Each call to injectMembers resolves both
    // providers again.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FuelOnboardingActivityV2 instance,
      FuelOnboardingPresenterV2 presenter) {
    // Because this class assigns the field directly, the activity's presenter field cannot be
    // private.
    instance.presenter = presenter;
  }
}
