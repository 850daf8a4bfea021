/*
 * Sets the presenter field of a VelocityOnboardingFragment from a single provider. Unlike the
 * activity injectors, it has no base-class field to fill, so injectMembers makes one provider call
 * and one assignment.
 */
package com.dorredor.android.sydarex.presentation.startup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VelocityOnboardingFragment_MembersInjector implements MembersInjector<VelocityOnboardingFragment> {
  private final Provider<VelocityOnboardingPresenter> presenterProvider;

  public VelocityOnboardingFragment_MembersInjector(
      Provider<VelocityOnboardingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VelocityOnboardingFragment> create(
      Provider<VelocityOnboardingPresenter> presenterProvider) {
    return new VelocityOnboardingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VelocityOnboardingFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VelocityOnboardingFragment instance,
      VelocityOnboardingPresenter presenter) {
    // A direct field write, so the fragment's presenter field cannot be private. It is overwritten
    // if injection runs twice.
    instance.presenter = presenter;
  }
}
