/*
 * Supplies PartnerService objects built from three dependencies: a Retrofit instance, an
 * OfferRepository and a PartnerDataStore. create captures their providers, and get resolves them
 * in that order and forwards the results to newInstance. newInstance calls the PartnerService
 * constructor with the same argument order.
 */
package com.dorredor.android.sydarex.datalayer.partner;

import com.dorredor.android.sydarex.domain.offers.OfferRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PartnerService_Factory implements Factory<PartnerService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<PartnerDataStore> partnerDataStoreProvider;

  public PartnerService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<PartnerDataStore> partnerDataStoreProvider) {
    this.retrofitProvider = retrofitProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.partnerDataStoreProvider = partnerDataStoreProvider;
  }

  @Override
  public PartnerService get() {
    // Each call resolves all three providers afresh and returns a new PartnerService, because
    // nothing is cached in this factory.
    return newInstance(retrofitProvider.get(), offerRepositoryProvider.get(), partnerDataStoreProvider.get());
  }

  public static PartnerService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<PartnerDataStore> partnerDataStoreProvider) {
    return new PartnerService_Factory(retrofitProvider, offerRepositoryProvider, partnerDataStoreProvider);
  }

  /**
   * The three parameter types differ, so a reordered call here fails to compile instead of
   * swapping values.
   */
  public static PartnerService newInstance(Retrofit retrofit, OfferRepository offerRepository,
      PartnerDataStore partnerDataStore) {
    return new PartnerService(retrofit, offerRepository, partnerDataStore);
  }
}
