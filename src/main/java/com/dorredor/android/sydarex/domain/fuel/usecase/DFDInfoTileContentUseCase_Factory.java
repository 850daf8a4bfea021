/*
 * Builds DFDInfoTileContentUseCase objects for Dagger from three providers: a fuel docket
 * repository, a state management repository and a Configuration. The constructor and create only
 * store the providers, so nothing is resolved until get runs. get resolves all three in that order
 * and passes them to newInstance, which runs the use case constructor. Callers that already hold
 * the three objects can use newInstance directly.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase;

import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.fuel.FuelDocketRepository;
import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DFDInfoTileContentUseCase_Factory implements Factory<DFDInfoTileContentUseCase> {
  private final Provider<FuelDocketRepository> fuelDocketRepositoryProvider;

  private final Provider<StateManagementRepository> stateManagementRepositoryProvider;

  private final Provider<Configuration> configurationProvider;

  public DFDInfoTileContentUseCase_Factory(Provider<FuelDocketRepository> fuelDocketRepositoryProvider,
      Provider<StateManagementRepository> stateManagementRepositoryProvider,
      Provider<Configuration> configurationProvider) {
    this.fuelDocketRepositoryProvider = fuelDocketRepositoryProvider;
    this.stateManagementRepositoryProvider = stateManagementRepositoryProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public DFDInfoTileContentUseCase get() {
    // All three providers are asked again on every call, from left to right, and a new use case is
    // built each time. It holds whatever instances the providers hand out at that moment.
    return newInstance(fuelDocketRepositoryProvider.get(), stateManagementRepositoryProvider.get(), configurationProvider.get());
  }

  public static DFDInfoTileContentUseCase_Factory create(
      Provider<FuelDocketRepository> fuelDocketRepositoryProvider,
      Provider<StateManagementRepository> stateManagementRepositoryProvider,
      Provider<Configuration> configurationProvider) {
    return new DFDInfoTileContentUseCase_Factory(fuelDocketRepositoryProvider, stateManagementRepositoryProvider, configurationProvider);
  }

  public static DFDInfoTileContentUseCase newInstance(FuelDocketRepository fuelDocketRepository,
      StateManagementRepository stateManagementRepository, Configuration configuration) {
    return new DFDInfoTileContentUseCase(fuelDocketRepository, stateManagementRepository, configuration);
  }
}
