/*
 * Supplies GetFuelDocketDetailsUseCase instances to Dagger from an OfferRepository provider and a
 * PreferenceRepository provider. Both are kept unresolved until get calls them and passes the
 * results to newInstance.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase;

import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.offers.OfferRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFuelDocketDetailsUseCase_Factory implements Factory<GetFuelDocketDetailsUseCase> {
  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public GetFuelDocketDetailsUseCase_Factory(
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  /**
   * Resolves the offer repository first and then preferences, matching the constructor. Every call
   * creates a new use case, and a throwing provider aborts the build.
   */
  @Override
  public GetFuelDocketDetailsUseCase get() {
    return newInstance(offerRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  public static GetFuelDocketDetailsUseCase_Factory create(
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new GetFuelDocketDetailsUseCase_Factory(offerRepositoryProvider, preferenceRepositoryProvider);
  }

  /**
   * Static construction path that bypasses the providers; the arguments reach the constructor
   * unchanged.
   */
  public static GetFuelDocketDetailsUseCase newInstance(OfferRepository offerRepository,
      PreferenceRepository preferenceRepository) {
    return new GetFuelDocketDetailsUseCase(offerRepository, preferenceRepository);
  }
}
