/*
 * Creates ForceRefreshFuelDocketStateUseCase objects for Dagger from one state management
 * repository provider. get resolves that provider and passes the result to newInstance, which runs
 * the constructor.
 */
package com.dorredor.android.sydarex.domain.startup.usecase;

import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForceRefreshFuelDocketStateUseCase_Factory implements Factory<ForceRefreshFuelDocketStateUseCase> {
  private final Provider<StateManagementRepository> stateManagementRepositoryProvider;

  public ForceRefreshFuelDocketStateUseCase_Factory(
      Provider<StateManagementRepository> stateManagementRepositoryProvider) {
    this.stateManagementRepositoryProvider = stateManagementRepositoryProvider;
  }

  @Override
  public ForceRefreshFuelDocketStateUseCase get() {
    // The provider is called on each get and never in the constructor, so the repository does not
    // have to be available when this factory is created.
    return newInstance(stateManagementRepositoryProvider.get());
  }

  public static ForceRefreshFuelDocketStateUseCase_Factory create(
      Provider<StateManagementRepository> stateManagementRepositoryProvider) {
    return new ForceRefreshFuelDocketStateUseCase_Factory(stateManagementRepositoryProvider);
  }

  public static ForceRefreshFuelDocketStateUseCase newInstance(
      StateManagementRepository stateManagementRepository) {
    return new ForceRefreshFuelDocketStateUseCase(stateManagementRepository);
  }
}
