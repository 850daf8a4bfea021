/*
 * Supplies GetFuelCarouselContentsUseCase to Dagger by constructor injection with a
 * FuelRepository. get pulls the repository from its provider on every call and forwards it to
 * newInstance, so each call returns a new use case.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase;

import com.dorredor.android.sydarex.domain.fuel.FuelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFuelCarouselContentsUseCase_Factory implements Factory<GetFuelCarouselContentsUseCase> {
  private final Provider<FuelRepository> fuelRepositoryProvider;

  public GetFuelCarouselContentsUseCase_Factory(Provider<FuelRepository> fuelRepositoryProvider) {
    this.fuelRepositoryProvider = fuelRepositoryProvider;
  }

  @Override
  public GetFuelCarouselContentsUseCase get() {
    return newInstance(fuelRepositoryProvider.get());
  }

  /**
   * create wraps the provider without resolving it, so the repository is fetched only when get
   * runs.
   */
  public static GetFuelCarouselContentsUseCase_Factory create(
      Provider<FuelRepository> fuelRepositoryProvider) {
    return new GetFuelCarouselContentsUseCase_Factory(fuelRepositoryProvider);
  }

  public static GetFuelCarouselContentsUseCase newInstance(FuelRepository fuelRepository) {
    return new GetFuelCarouselContentsUseCase(fuelRepository);
  }
}
