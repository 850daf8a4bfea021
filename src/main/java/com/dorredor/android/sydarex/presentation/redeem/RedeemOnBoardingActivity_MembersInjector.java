/*
 * Fills the injectable fields of a RedeemOnBoardingActivity that already exists. injectMembers
 * first sets the ForstaRepository through the shared BaseActivity injector and then sets the
 * presenter field. Each call pulls new values from the two providers stored at construction, so
 * what the activity receives depends on how those providers are scoped.
 */
package com.dorredor.android.sydarex.presentation.redeem;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemOnBoardingActivity_MembersInjector implements MembersInjector<RedeemOnBoardingActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<RedeemOnboardingPresenter> presenterProvider;

  public RedeemOnBoardingActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<RedeemOnboardingPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RedeemOnBoardingActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<RedeemOnboardingPresenter> presenterProvider) {
    return new RedeemOnBoardingActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RedeemOnBoardingActivity instance) {
    // The base-class field is filled before the subclass field, so both are set by the time
    // injectMembers returns.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RedeemOnBoardingActivity instance,
      RedeemOnboardingPresenter presenter) {
    // This is a direct field write, so the activity's presenter field must be accessible from this
    // package, which means it cannot be private.
    instance.presenter = presenter;
  }
}
