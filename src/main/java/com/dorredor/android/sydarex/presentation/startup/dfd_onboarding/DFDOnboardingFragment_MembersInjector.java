/*
 * Gives a DFDOnboardingFragment its presenter by calling the single held provider and writing the
 * result into the fragment's presenter field.
 */
package com.dorredor.android.sydarex.presentation.startup.dfd_onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DFDOnboardingFragment_MembersInjector implements MembersInjector<DFDOnboardingFragment> {
  private final Provider<DFDOnboardingPresenter> presenterProvider;

  public DFDOnboardingFragment_MembersInjector(Provider<DFDOnboardingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DFDOnboardingFragment> create(
      Provider<DFDOnboardingPresenter> presenterProvider) {
    return new DFDOnboardingFragment_MembersInjector(presenterProvider);
  }

  /**
   * The provider is asked every time this runs, so injecting the same fragment again replaces its
   * presenter with whatever the provider returns then.
   */
  @Override
  public void injectMembers(DFDOnboardingFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DFDOnboardingFragment instance,
      DFDOnboardingPresenter presenter) {
    instance.presenter = presenter;
  }
}
