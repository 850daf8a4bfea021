/*
 * Produces the new-offer-count use case backed by an OfferRepository, which the factory fetches
 * from its provider inside get(), so the lookup waits until a use case is actually needed.
 */
package com.dorredor.android.sydarex.domain.offers.usecase;

import com.dorredor.android.sydarex.domain.offers.OfferRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNewOfferCountUseCase_Factory implements Factory<GetNewOfferCountUseCase> {
  private final Provider<OfferRepository> offerRepositoryProvider;

  public GetNewOfferCountUseCase_Factory(Provider<OfferRepository> offerRepositoryProvider) {
    this.offerRepositoryProvider = offerRepositoryProvider;
  }

  @Override
  public GetNewOfferCountUseCase get() {
    // Each call builds a separate use case, and repeated calls hit the provider again.
    return newInstance(offerRepositoryProvider.get());
  }

  public static GetNewOfferCountUseCase_Factory create(
      Provider<OfferRepository> offerRepositoryProvider) {
    return new GetNewOfferCountUseCase_Factory(offerRepositoryProvider);
  }

  public static GetNewOfferCountUseCase newInstance(OfferRepository offerRepository) {
    return new GetNewOfferCountUseCase(offerRepository);
  }
}
