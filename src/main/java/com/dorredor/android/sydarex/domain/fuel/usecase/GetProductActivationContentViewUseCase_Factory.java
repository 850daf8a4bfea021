/*
 * Supplies GetProductActivationContentViewUseCase instances to Dagger from a FuelDocketRepository
 * provider. The constructor stores the provider, get resolves it, and newInstance performs the
 * actual use case construction.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase;

import com.dorredor.android.sydarex.domain.fuel.FuelDocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductActivationContentViewUseCase_Factory implements Factory<GetProductActivationContentViewUseCase> {
  private final Provider<FuelDocketRepository> fuelDocketRepositoryProvider;

  public GetProductActivationContentViewUseCase_Factory(
      Provider<FuelDocketRepository> fuelDocketRepositoryProvider) {
    this.fuelDocketRepositoryProvider = fuelDocketRepositoryProvider;
  }

  /**
   * Builds a new use case on every call, and which repository object it receives is decided by the
   * provider.
   */
  @Override
  public GetProductActivationContentViewUseCase get() {
    return newInstance(fuelDocketRepositoryProvider.get());
  }

  public static GetProductActivationContentViewUseCase_Factory create(
      Provider<FuelDocketRepository> fuelDocketRepositoryProvider) {
    return new GetProductActivationContentViewUseCase_Factory(fuelDocketRepositoryProvider);
  }

  public static GetProductActivationContentViewUseCase newInstance(
      FuelDocketRepository fuelDocketRepository) {
    return new GetProductActivationContentViewUseCase(fuelDocketRepository);
  }
}
