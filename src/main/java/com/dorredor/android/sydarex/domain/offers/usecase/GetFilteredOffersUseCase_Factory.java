/*
 * Supplies the filtered-offers use case, which combines an offer repository and a partner
 * repository; both providers are held unresolved and queried only when get() runs. Its get()
 * builds a new use case on every call, and the boosters, available, max and grouped offer
 * factories all take this use case type as a dependency.
 */
package com.dorredor.android.sydarex.domain.offers.usecase;

import com.dorredor.android.sydarex.domain.offers.OfferRepository;
import com.dorredor.android.sydarex.domain.partner.PartnerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFilteredOffersUseCase_Factory implements Factory<GetFilteredOffersUseCase> {
  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<PartnerRepository> partnerRepositoryProvider;

  public GetFilteredOffersUseCase_Factory(Provider<OfferRepository> offerRepositoryProvider,
      Provider<PartnerRepository> partnerRepositoryProvider) {
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.partnerRepositoryProvider = partnerRepositoryProvider;
  }

  @Override
  public GetFilteredOffersUseCase get() {
    // The offer repository is resolved before the partner repository.
    return newInstance(offerRepositoryProvider.get(), partnerRepositoryProvider.get());
  }

  public static GetFilteredOffersUseCase_Factory create(
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<PartnerRepository> partnerRepositoryProvider) {
    return new GetFilteredOffersUseCase_Factory(offerRepositoryProvider, partnerRepositoryProvider);
  }

  public static GetFilteredOffersUseCase newInstance(OfferRepository offerRepository,
      PartnerRepository partnerRepository) {
    return new GetFilteredOffersUseCase(offerRepository, partnerRepository);
  }
}
