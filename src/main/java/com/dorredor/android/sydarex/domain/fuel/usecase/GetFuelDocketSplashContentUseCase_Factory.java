/*
 * Supplies GetFuelDocketSplashContentUseCase instances to Dagger from one FuelDocketRepository
 * provider. The provider is stored at construction and resolved on each get call before
 * newInstance invokes the use case constructor.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase;

import com.dorredor.android.sydarex.domain.fuel.FuelDocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFuelDocketSplashContentUseCase_Factory implements Factory<GetFuelDocketSplashContentUseCase> {
  private final Provider<FuelDocketRepository> fuelDocketRepositoryProvider;

  public GetFuelDocketSplashContentUseCase_Factory(
      Provider<FuelDocketRepository> fuelDocketRepositoryProvider) {
    this.fuelDocketRepositoryProvider = fuelDocketRepositoryProvider;
  }

  /**
   * Returns a fresh use case per call, and whether the repository is shared across calls is up to
   * the provider.
   */
  @Override
  public GetFuelDocketSplashContentUseCase get() {
    return newInstance(fuelDocketRepositoryProvider.get());
  }

  public static GetFuelDocketSplashContentUseCase_Factory create(
      Provider<FuelDocketRepository> fuelDocketRepositoryProvider) {
    return new GetFuelDocketSplashContentUseCase_Factory(fuelDocketRepositoryProvider);
  }

  public static GetFuelDocketSplashContentUseCase newInstance(
      FuelDocketRepository fuelDocketRepository) {
    return new GetFuelDocketSplashContentUseCase(fuelDocketRepository);
  }
}
