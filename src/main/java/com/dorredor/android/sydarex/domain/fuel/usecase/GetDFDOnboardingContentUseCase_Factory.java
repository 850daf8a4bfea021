/*
 * Creates GetDFDOnboardingContentUseCase objects for Dagger from a single fuel docket repository
 * provider. get resolves that provider and passes the result to newInstance, which runs the
 * constructor.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase;

import com.dorredor.android.sydarex.domain.fuel.FuelDocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDFDOnboardingContentUseCase_Factory implements Factory<GetDFDOnboardingContentUseCase> {
  private final Provider<FuelDocketRepository> fuelDocketRepositoryProvider;

  public GetDFDOnboardingContentUseCase_Factory(
      Provider<FuelDocketRepository> fuelDocketRepositoryProvider) {
    this.fuelDocketRepositoryProvider = fuelDocketRepositoryProvider;
  }

  @Override
  public GetDFDOnboardingContentUseCase get() {
    // Each call resolves the provider again and returns a new use case, because this factory keeps
    // no instance between calls.
    return newInstance(fuelDocketRepositoryProvider.get());
  }

  public static GetDFDOnboardingContentUseCase_Factory create(
      Provider<FuelDocketRepository> fuelDocketRepositoryProvider) {
    return new GetDFDOnboardingContentUseCase_Factory(fuelDocketRepositoryProvider);
  }

  public static GetDFDOnboardingContentUseCase newInstance(
      FuelDocketRepository fuelDocketRepository) {
    return new GetDFDOnboardingContentUseCase(fuelDocketRepository);
  }
}
