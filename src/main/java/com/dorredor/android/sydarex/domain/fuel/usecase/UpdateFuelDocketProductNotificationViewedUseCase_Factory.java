/*
 * Supplies UpdateFuelDocketProductNotificationViewedUseCase instances through Dagger's Factory
 * interface. Its only input is a single StateManagementRepository provider. get() resolves that
 * provider and passes the result to newInstance.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase;

import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateFuelDocketProductNotificationViewedUseCase_Factory implements Factory<UpdateFuelDocketProductNotificationViewedUseCase> {
  private final Provider<StateManagementRepository> stateManagementRepositoryProvider;

  public UpdateFuelDocketProductNotificationViewedUseCase_Factory(
      Provider<StateManagementRepository> stateManagementRepositoryProvider) {
    this.stateManagementRepositoryProvider = stateManagementRepositoryProvider;
  }

  @Override
  public UpdateFuelDocketProductNotificationViewedUseCase get() {
    // A new use case is built on every call, since newInstance constructs one with new. It
    // receives whatever repository the provider returns at that moment.
    return newInstance(stateManagementRepositoryProvider.get());
  }

  public static UpdateFuelDocketProductNotificationViewedUseCase_Factory create(
      Provider<StateManagementRepository> stateManagementRepositoryProvider) {
    // Does the same as the public constructor, offered as a static entry point.
    return new UpdateFuelDocketProductNotificationViewedUseCase_Factory(stateManagementRepositoryProvider);
  }

  public static UpdateFuelDocketProductNotificationViewedUseCase newInstance(
      StateManagementRepository stateManagementRepository) {
    // Lets callers that already hold a repository skip the provider.
    return new UpdateFuelDocketProductNotificationViewedUseCase(stateManagementRepository);
  }
}
