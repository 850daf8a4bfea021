/*
 * Produces FuelToggleCompletePresenter objects from a VelocityRepository provider. get resolves
 * the repository at call time and hands it to newInstance, which runs the constructor.
 */
package com.dorredor.android.sydarex.presentation.fuel;

import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelToggleCompletePresenter_Factory implements Factory<FuelToggleCompletePresenter> {
  private final Provider<VelocityRepository> velocityRepositoryProvider;

  public FuelToggleCompletePresenter_Factory(
      Provider<VelocityRepository> velocityRepositoryProvider) {
    this.velocityRepositoryProvider = velocityRepositoryProvider;
  }

  @Override
  public FuelToggleCompletePresenter get() {
    // Returns a new presenter per call. The repository is shared between presenters only if its
    // own binding is scoped.
    return newInstance(velocityRepositoryProvider.get());
  }

  public static FuelToggleCompletePresenter_Factory create(
      Provider<VelocityRepository> velocityRepositoryProvider) {
    return new FuelToggleCompletePresenter_Factory(velocityRepositoryProvider);
  }

  public static FuelToggleCompletePresenter newInstance(VelocityRepository velocityRepository) {
    return new FuelToggleCompletePresenter(velocityRepository);
  }
}
