/*
 * Fills the injectable fields of a MaxOnboardingActivity after the activity already exists,
 * because the platform, not Dagger, constructs activities. injectMembers first sets the
 * ForstaRepository through the base-activity injector, then sets the presenter, taking each value
 * from its provider at that moment.
 */
package com.dorredor.android.sydarex.presentation.startup;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaxOnboardingActivity_MembersInjector implements MembersInjector<MaxOnboardingActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<MaxOnboardingPresenter> presenterProvider;

  public MaxOnboardingActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<MaxOnboardingPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaxOnboardingActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<MaxOnboardingPresenter> presenterProvider) {
    return new MaxOnboardingActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MaxOnboardingActivity instance) {
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes straight to the presenter field, so that field must be non-private and visible from
   * this package. It does no null check.
   */
  public static void injectPresenter(MaxOnboardingActivity instance,
      MaxOnboardingPresenter presenter) {
    instance.presenter = presenter;
  }
}
