/*
 * Supplies GetFuelOfferEmptySectionMessageUseCase instances to Dagger. It holds a
 * FuelDocketRepository provider that is resolved only when get runs, then hands the result through
 * newInstance to the use case constructor.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase;

import com.dorredor.android.sydarex.domain.fuel.FuelDocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFuelOfferEmptySectionMessageUseCase_Factory implements Factory<GetFuelOfferEmptySectionMessageUseCase> {
  private final Provider<FuelDocketRepository> fuelDocketRepositoryProvider;

  public GetFuelOfferEmptySectionMessageUseCase_Factory(
      Provider<FuelDocketRepository> fuelDocketRepositoryProvider) {
    this.fuelDocketRepositoryProvider = fuelDocketRepositoryProvider;
  }

  /**
   * Each call creates a new use case, and a failing provider propagates its exception with nothing
   * built.
   */
  @Override
  public GetFuelOfferEmptySectionMessageUseCase get() {
    return newInstance(fuelDocketRepositoryProvider.get());
  }

  public static GetFuelOfferEmptySectionMessageUseCase_Factory create(
      Provider<FuelDocketRepository> fuelDocketRepositoryProvider) {
    return new GetFuelOfferEmptySectionMessageUseCase_Factory(fuelDocketRepositoryProvider);
  }

  public static GetFuelOfferEmptySectionMessageUseCase newInstance(
      FuelDocketRepository fuelDocketRepository) {
    return new GetFuelOfferEmptySectionMessageUseCase(fuelDocketRepository);
  }
}
