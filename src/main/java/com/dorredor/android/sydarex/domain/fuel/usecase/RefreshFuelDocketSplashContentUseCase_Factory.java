/*
 * Supplies RefreshFuelDocketSplashContentUseCase instances to Dagger from a FuelDocketRepository
 * provider and a Configuration provider. Neither is resolved until get runs, which then passes
 * both values through newInstance to the use case constructor.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase;

import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.fuel.FuelDocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshFuelDocketSplashContentUseCase_Factory implements Factory<RefreshFuelDocketSplashContentUseCase> {
  private final Provider<FuelDocketRepository> fuelDocketRepositoryProvider;

  private final Provider<Configuration> configurationProvider;

  public RefreshFuelDocketSplashContentUseCase_Factory(
      Provider<FuelDocketRepository> fuelDocketRepositoryProvider,
      Provider<Configuration> configurationProvider) {
    this.fuelDocketRepositoryProvider = fuelDocketRepositoryProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Resolves the repository first and then the configuration, as the constructor expects, and
   * produces a new use case on every call.
   */
  @Override
  public RefreshFuelDocketSplashContentUseCase get() {
    return newInstance(fuelDocketRepositoryProvider.get(), configurationProvider.get());
  }

  public static RefreshFuelDocketSplashContentUseCase_Factory create(
      Provider<FuelDocketRepository> fuelDocketRepositoryProvider,
      Provider<Configuration> configurationProvider) {
    return new RefreshFuelDocketSplashContentUseCase_Factory(fuelDocketRepositoryProvider, configurationProvider);
  }

  /**
   * Lets callers that hold a resolved repository and configuration build the use case without
   * providers.
   */
  public static RefreshFuelDocketSplashContentUseCase newInstance(
      FuelDocketRepository fuelDocketRepository, Configuration configuration) {
    return new RefreshFuelDocketSplashContentUseCase(fuelDocketRepository, configuration);
  }
}
