/*
 * Builds the grouped-offers use case from four other use cases: boosters, available offers, max
 * offers and filtered offers. The first three are each built around a GetFilteredOffersUseCase by
 * their own factories, so one grouped use case can sit on top of several filtered-offers objects
 * unless that binding is shared. All four providers are resolved in get(), never when the factory
 * is constructed.
 */
package com.dorredor.android.sydarex.domain.offers.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGroupedOffersUseCase_Factory implements Factory<GetGroupedOffersUseCase> {
  private final Provider<GetAvailableBoostersUseCase> availableBoostersUseCaseProvider;

  private final Provider<GetAvailableOffersUseCase> availableOffersUseCaseProvider;

  private final Provider<GetMaxOffersUseCase> maxOffersUseCaseProvider;

  private final Provider<GetFilteredOffersUseCase> filteredOffersUseCaseProvider;

  public GetGroupedOffersUseCase_Factory(
      Provider<GetAvailableBoostersUseCase> availableBoostersUseCaseProvider,
      Provider<GetAvailableOffersUseCase> availableOffersUseCaseProvider,
      Provider<GetMaxOffersUseCase> maxOffersUseCaseProvider,
      Provider<GetFilteredOffersUseCase> filteredOffersUseCaseProvider) {
    this.availableBoostersUseCaseProvider = availableBoostersUseCaseProvider;
    this.availableOffersUseCaseProvider = availableOffersUseCaseProvider;
    this.maxOffersUseCaseProvider = maxOffersUseCaseProvider;
    this.filteredOffersUseCaseProvider = filteredOffersUseCaseProvider;
  }

  @Override
  public GetGroupedOffersUseCase get() {
    // If each provider is backed by the factory shown for its type, one call here constructs four
    // GetFilteredOffersUseCase objects: one inside each of the three dependent use cases and one
    // passed directly as gfouc.
    return newInstance(availableBoostersUseCaseProvider.get(), availableOffersUseCaseProvider.get(), maxOffersUseCaseProvider.get(), filteredOffersUseCaseProvider.get());
  }

  public static GetGroupedOffersUseCase_Factory create(
      Provider<GetAvailableBoostersUseCase> availableBoostersUseCaseProvider,
      Provider<GetAvailableOffersUseCase> availableOffersUseCaseProvider,
      Provider<GetMaxOffersUseCase> maxOffersUseCaseProvider,
      Provider<GetFilteredOffersUseCase> filteredOffersUseCaseProvider) {
    return new GetGroupedOffersUseCase_Factory(availableBoostersUseCaseProvider, availableOffersUseCaseProvider, maxOffersUseCaseProvider, filteredOffersUseCaseProvider);
  }

  public static GetGroupedOffersUseCase newInstance(GetAvailableBoostersUseCase gabuc,
      GetAvailableOffersUseCase gaouc, GetMaxOffersUseCase gmouc,
      GetFilteredOffersUseCase gfouc) {
    return new GetGroupedOffersUseCase(gabuc, gaouc, gmouc, gfouc);
  }
}
