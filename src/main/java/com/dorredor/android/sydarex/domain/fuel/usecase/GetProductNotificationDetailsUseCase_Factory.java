/*
 * Supplies GetProductNotificationDetailsUseCase instances to Dagger from a FuelDocketRepository
 * provider and a StateManagementRepository provider. Both are stored unresolved at construction;
 * get pulls a value from each, and newInstance passes them to the use case constructor.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase;

import com.dorredor.android.sydarex.domain.fuel.FuelDocketRepository;
import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductNotificationDetailsUseCase_Factory implements Factory<GetProductNotificationDetailsUseCase> {
  private final Provider<FuelDocketRepository> fuelDocketRepositoryProvider;

  private final Provider<StateManagementRepository> stateManagementRepositoryProvider;

  public GetProductNotificationDetailsUseCase_Factory(
      Provider<FuelDocketRepository> fuelDocketRepositoryProvider,
      Provider<StateManagementRepository> stateManagementRepositoryProvider) {
    this.fuelDocketRepositoryProvider = fuelDocketRepositoryProvider;
    this.stateManagementRepositoryProvider = stateManagementRepositoryProvider;
  }

  /**
   * The fuel docket repository is resolved before state management, matching the constructor
   * order. Each call returns a new use case, and a throwing provider stops the build.
   */
  @Override
  public GetProductNotificationDetailsUseCase get() {
    return newInstance(fuelDocketRepositoryProvider.get(), stateManagementRepositoryProvider.get());
  }

  public static GetProductNotificationDetailsUseCase_Factory create(
      Provider<FuelDocketRepository> fuelDocketRepositoryProvider,
      Provider<StateManagementRepository> stateManagementRepositoryProvider) {
    return new GetProductNotificationDetailsUseCase_Factory(fuelDocketRepositoryProvider, stateManagementRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both repositories; the order of the two arguments
   * must stay in step with the use case constructor.
   */
  public static GetProductNotificationDetailsUseCase newInstance(
      FuelDocketRepository fuelDocketRepository,
      StateManagementRepository stateManagementRepository) {
    return new GetProductNotificationDetailsUseCase(fuelDocketRepository, stateManagementRepository);
  }
}
