/*
 * Supplies ShouldShowOnboardingScreenUseCase objects for injection from one velocity repository
 * provider. The provider is held as given and resolved only inside get(), whose result goes to
 * newInstance(). create() offers the same construction as the public constructor.
 */
package com.dorredor.android.sydarex.domain.startup.usecase;

import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShouldShowOnboardingScreenUseCase_Factory implements Factory<ShouldShowOnboardingScreenUseCase> {
  private final Provider<VelocityRepository> velocityRepositoryProvider;

  public ShouldShowOnboardingScreenUseCase_Factory(
      Provider<VelocityRepository> velocityRepositoryProvider) {
    this.velocityRepositoryProvider = velocityRepositoryProvider;
  }

  @Override
  public ShouldShowOnboardingScreenUseCase get() {
    // A fresh use case comes back on each call, wrapping the repository the provider returns at
    // that time.
    return newInstance(velocityRepositoryProvider.get());
  }

  public static ShouldShowOnboardingScreenUseCase_Factory create(
      Provider<VelocityRepository> velocityRepositoryProvider) {
    return new ShouldShowOnboardingScreenUseCase_Factory(velocityRepositoryProvider);
  }

  public static ShouldShowOnboardingScreenUseCase newInstance(
      VelocityRepository velocityRepository) {
    return new ShouldShowOnboardingScreenUseCase(velocityRepository);
  }
}
