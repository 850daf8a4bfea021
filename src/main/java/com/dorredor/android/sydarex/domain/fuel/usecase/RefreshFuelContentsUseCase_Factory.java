/*
 * Builds RefreshFuelContentsUseCase for Dagger from three dependencies: a FuelRepository, a
 * PreferenceRepository and a Configuration. Each dependency is held as a Provider and resolved
 * only inside get, which passes the three values to newInstance in constructor order. No instance
 * is kept, so each get call constructs a new use case.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase;

import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.fuel.FuelRepository;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshFuelContentsUseCase_Factory implements Factory<RefreshFuelContentsUseCase> {
  private final Provider<FuelRepository> fuelRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<Configuration> configProvider;

  public RefreshFuelContentsUseCase_Factory(Provider<FuelRepository> fuelRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<Configuration> configProvider) {
    this.fuelRepositoryProvider = fuelRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public RefreshFuelContentsUseCase get() {
    // Java evaluates these arguments left to right, starting with the fuel repository. If an
    // earlier provider throws, the later providers are never called.
    return newInstance(fuelRepositoryProvider.get(), preferenceRepositoryProvider.get(), configProvider.get());
  }

  public static RefreshFuelContentsUseCase_Factory create(
      Provider<FuelRepository> fuelRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<Configuration> configProvider) {
    return new RefreshFuelContentsUseCase_Factory(fuelRepositoryProvider, preferenceRepositoryProvider, configProvider);
  }

  /**
   * The argument order must match the use case constructor: fuel repository, then preference
   * repository, then configuration.
   */
  public static RefreshFuelContentsUseCase newInstance(FuelRepository fuelRepository,
      PreferenceRepository preferenceRepository, Configuration config) {
    return new RefreshFuelContentsUseCase(fuelRepository, preferenceRepository, config);
  }
}
