/*
 * Supplies MaxOnboardingPresenter instances to Dagger from a single PreferenceRepository provider
 * held since construction. get() asks that provider once per call and hands the result to
 * newInstance, the one place that calls the presenter constructor; create is a static shortcut for
 * the constructor.
 */
package com.dorredor.android.sydarex.presentation.startup;

import com.dorredor.android.sydarex.domain.member.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaxOnboardingPresenter_Factory implements Factory<MaxOnboardingPresenter> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public MaxOnboardingPresenter_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public MaxOnboardingPresenter get() {
    return newInstance(preferenceRepositoryProvider.get());
  }

  public static MaxOnboardingPresenter_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new MaxOnboardingPresenter_Factory(preferenceRepositoryProvider);
  }

  public static MaxOnboardingPresenter newInstance(PreferenceRepository preferenceRepository) {
    return new MaxOnboardingPresenter(preferenceRepository);
  }
}
