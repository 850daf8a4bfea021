package com.dorredor.android.sydarex.presentation.startup;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns PingOnboardingActivity.presenter from the provider on each injectMembers call.
 * injectPresenter can also be called directly to set a presenter without a provider.
 */
public final class PingOnboardingActivity_MembersInjector implements MembersInjector<PingOnboardingActivity> {
  private final Provider<PingOnboardingPresenter> presenterProvider;

  public PingOnboardingActivity_MembersInjector(
      Provider<PingOnboardingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PingOnboardingActivity> create(
      Provider<PingOnboardingPresenter> presenterProvider) {
    return new PingOnboardingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PingOnboardingActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PingOnboardingActivity instance,
      PingOnboardingPresenter presenter) {
    instance.presenter = presenter;
  }
}
