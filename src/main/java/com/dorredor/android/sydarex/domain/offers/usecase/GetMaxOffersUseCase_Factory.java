/*
 * Creates the max-offers use case around a GetFilteredOffersUseCase, stored as a provider and
 * resolved only when get() is called.
 */
package com.dorredor.android.sydarex.domain.offers.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMaxOffersUseCase_Factory implements Factory<GetMaxOffersUseCase> {
  private final Provider<GetFilteredOffersUseCase> filteredOffersUseCaseProvider;

  public GetMaxOffersUseCase_Factory(
      Provider<GetFilteredOffersUseCase> filteredOffersUseCaseProvider) {
    this.filteredOffersUseCaseProvider = filteredOffersUseCaseProvider;
  }

  @Override
  public GetMaxOffersUseCase get() {
    // A fresh use case each call.
    return newInstance(filteredOffersUseCaseProvider.get());
  }

  public static GetMaxOffersUseCase_Factory create(
      Provider<GetFilteredOffersUseCase> filteredOffersUseCaseProvider) {
    return new GetMaxOffersUseCase_Factory(filteredOffersUseCaseProvider);
  }

  public static GetMaxOffersUseCase newInstance(GetFilteredOffersUseCase gfouc) {
    // Direct construction from an existing gfouc, without any provider lookup.
    return new GetMaxOffersUseCase(gfouc);
  }
}
