/*
 * Builds the available-offers use case from a GetFilteredOffersUseCase, keeping just the provider
 * and resolving it lazily inside get().
 */
package com.dorredor.android.sydarex.domain.offers.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAvailableOffersUseCase_Factory implements Factory<GetAvailableOffersUseCase> {
  private final Provider<GetFilteredOffersUseCase> filteredOffersUseCaseProvider;

  public GetAvailableOffersUseCase_Factory(
      Provider<GetFilteredOffersUseCase> filteredOffersUseCaseProvider) {
    this.filteredOffersUseCaseProvider = filteredOffersUseCaseProvider;
  }

  @Override
  public GetAvailableOffersUseCase get() {
    // A new use case per call; the filtered-offers instance may be new or shared depending on the
    // provider behind it, for example GetFilteredOffersUseCase_Factory, which constructs a fresh
    // one each time.
    return newInstance(filteredOffersUseCaseProvider.get());
  }

  public static GetAvailableOffersUseCase_Factory create(
      Provider<GetFilteredOffersUseCase> filteredOffersUseCaseProvider) {
    return new GetAvailableOffersUseCase_Factory(filteredOffersUseCaseProvider);
  }

  public static GetAvailableOffersUseCase newInstance(
      GetFilteredOffersUseCase gfouc) {
    return new GetAvailableOffersUseCase(gfouc);
  }
}
