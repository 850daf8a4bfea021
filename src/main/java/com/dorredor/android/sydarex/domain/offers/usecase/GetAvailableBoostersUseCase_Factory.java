/*
 * Creates the available-boosters use case around a GetFilteredOffersUseCase, which it obtains from
 * its provider on each get() rather than when the factory is constructed.
 */
package com.dorredor.android.sydarex.domain.offers.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAvailableBoostersUseCase_Factory implements Factory<GetAvailableBoostersUseCase> {
  private final Provider<GetFilteredOffersUseCase> filteredOffersUseCaseProvider;

  public GetAvailableBoostersUseCase_Factory(
      Provider<GetFilteredOffersUseCase> filteredOffersUseCaseProvider) {
    this.filteredOffersUseCaseProvider = filteredOffersUseCaseProvider;
  }

  @Override
  public GetAvailableBoostersUseCase get() {
    // Every call yields a new boosters use case; whether the filtered-offers use case is shared
    // depends on how its provider is bound.
    return newInstance(filteredOffersUseCaseProvider.get());
  }

  public static GetAvailableBoostersUseCase_Factory create(
      Provider<GetFilteredOffersUseCase> filteredOffersUseCaseProvider) {
    return new GetAvailableBoostersUseCase_Factory(filteredOffersUseCaseProvider);
  }

  public static GetAvailableBoostersUseCase newInstance(
      GetFilteredOffersUseCase gfouc) {
    return new GetAvailableBoostersUseCase(gfouc);
  }
}
