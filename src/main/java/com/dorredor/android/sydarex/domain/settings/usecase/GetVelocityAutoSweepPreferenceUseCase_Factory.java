/*
 * Supplies GetVelocityAutoSweepPreferenceUseCase objects for injection from a single velocity
 * repository provider. The constructor and create() only hold the provider. get() resolves it and
 * passes the repository to newInstance(), which callers may also use directly with a repository
 * they already have.
 */
package com.dorredor.android.sydarex.domain.settings.usecase;

import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVelocityAutoSweepPreferenceUseCase_Factory implements Factory<GetVelocityAutoSweepPreferenceUseCase> {
  private final Provider<VelocityRepository> velocityRepositoryProvider;

  public GetVelocityAutoSweepPreferenceUseCase_Factory(
      Provider<VelocityRepository> velocityRepositoryProvider) {
    this.velocityRepositoryProvider = velocityRepositoryProvider;
  }

  @Override
  public GetVelocityAutoSweepPreferenceUseCase get() {
    // The provider is resolved again on every call, and a new use case is returned each time.
    return newInstance(velocityRepositoryProvider.get());
  }

  public static GetVelocityAutoSweepPreferenceUseCase_Factory create(
      Provider<VelocityRepository> velocityRepositoryProvider) {
    return new GetVelocityAutoSweepPreferenceUseCase_Factory(velocityRepositoryProvider);
  }

  public static GetVelocityAutoSweepPreferenceUseCase newInstance(
      VelocityRepository velocityRepository) {
    return new GetVelocityAutoSweepPreferenceUseCase(velocityRepository);
  }
}
