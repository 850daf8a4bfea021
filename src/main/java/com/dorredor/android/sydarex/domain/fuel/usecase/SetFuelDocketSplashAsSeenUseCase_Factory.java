/*
 * Builds SetFuelDocketSplashAsSeenUseCase objects for Dagger from a state management repository
 * provider and a Configuration provider. Construction only stores the providers. get resolves
 * them, repository first, and hands both to newInstance, which runs the use case constructor.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase;

import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetFuelDocketSplashAsSeenUseCase_Factory implements Factory<SetFuelDocketSplashAsSeenUseCase> {
  private final Provider<StateManagementRepository> stateManagementRepositoryProvider;

  private final Provider<Configuration> configurationProvider;

  public SetFuelDocketSplashAsSeenUseCase_Factory(
      Provider<StateManagementRepository> stateManagementRepositoryProvider,
      Provider<Configuration> configurationProvider) {
    this.stateManagementRepositoryProvider = stateManagementRepositoryProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public SetFuelDocketSplashAsSeenUseCase get() {
    // A new use case is built on every call. Whether it shares the repository or configuration
    // with other objects depends on how those providers are scoped.
    return newInstance(stateManagementRepositoryProvider.get(), configurationProvider.get());
  }

  public static SetFuelDocketSplashAsSeenUseCase_Factory create(
      Provider<StateManagementRepository> stateManagementRepositoryProvider,
      Provider<Configuration> configurationProvider) {
    return new SetFuelDocketSplashAsSeenUseCase_Factory(stateManagementRepositoryProvider, configurationProvider);
  }

  public static SetFuelDocketSplashAsSeenUseCase newInstance(
      StateManagementRepository stateManagementRepository, Configuration configuration) {
    // Callers that already hold both dependencies can use this static entry point and bypass the
    // providers entirely.
    return new SetFuelDocketSplashAsSeenUseCase(stateManagementRepository, configuration);
  }
}
