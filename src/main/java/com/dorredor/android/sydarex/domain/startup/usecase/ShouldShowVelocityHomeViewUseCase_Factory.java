/*
 * Supplies ShouldShowVelocityHomeViewUseCase objects for injection from a single velocity
 * repository provider, which stays unresolved until get() needs it. get() resolves the provider
 * and delegates to newInstance(), the one place that calls the use case constructor.
 */
package com.dorredor.android.sydarex.domain.startup.usecase;

import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShouldShowVelocityHomeViewUseCase_Factory implements Factory<ShouldShowVelocityHomeViewUseCase> {
  private final Provider<VelocityRepository> velocityRepositoryProvider;

  public ShouldShowVelocityHomeViewUseCase_Factory(
      Provider<VelocityRepository> velocityRepositoryProvider) {
    this.velocityRepositoryProvider = velocityRepositoryProvider;
  }

  @Override
  public ShouldShowVelocityHomeViewUseCase get() {
    return newInstance(velocityRepositoryProvider.get());
  }

  public static ShouldShowVelocityHomeViewUseCase_Factory create(
      Provider<VelocityRepository> velocityRepositoryProvider) {
    return new ShouldShowVelocityHomeViewUseCase_Factory(velocityRepositoryProvider);
  }

  /**
   * Callers that already have a repository can use this directly, bypassing the provider. Each
   * call returns a new use case.
   */
  public static ShouldShowVelocityHomeViewUseCase newInstance(
      VelocityRepository velocityRepository) {
    return new ShouldShowVelocityHomeViewUseCase(velocityRepository);
  }
}
