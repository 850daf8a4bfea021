/*
 * Supplies GetOnboardingScreensUseCase objects for injection from one velocity repository
 * provider. The provider is stored unresolved until get() asks it for a repository and hands that
 * to newInstance().
 */
package com.dorredor.android.sydarex.domain.startup.usecase;

import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOnboardingScreensUseCase_Factory implements Factory<GetOnboardingScreensUseCase> {
  private final Provider<VelocityRepository> velocityRepositoryProvider;

  public GetOnboardingScreensUseCase_Factory(
      Provider<VelocityRepository> velocityRepositoryProvider) {
    this.velocityRepositoryProvider = velocityRepositoryProvider;
  }

  @Override
  public GetOnboardingScreensUseCase get() {
    // Nothing is cached between calls, so every get() builds a separate use case.
    return newInstance(velocityRepositoryProvider.get());
  }

  public static GetOnboardingScreensUseCase_Factory create(
      Provider<VelocityRepository> velocityRepositoryProvider) {
    // Static counterpart of the constructor that gives callers a factory without using new; the
    // provider is not resolved here.
    return new GetOnboardingScreensUseCase_Factory(velocityRepositoryProvider);
  }

  public static GetOnboardingScreensUseCase newInstance(VelocityRepository velocityRepository) {
    return new GetOnboardingScreensUseCase(velocityRepository);
  }
}
