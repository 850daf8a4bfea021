/*
 * Wires partner data to offers: the partner repository receives an OfferRepository alongside a
 * Retrofit and a PartnerDataStore. Building it therefore also triggers whatever the offer
 * repository's provider constructs. get() gathers the three inputs, delegates to the module and
 * null-checks what comes back.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.partner.PartnerDataStore;
import com.dorredor.android.sydarex.domain.offers.OfferRepository;
import com.dorredor.android.sydarex.domain.partner.PartnerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the partner repository from the sydarex web Retrofit, the offer repository and the
 * partner data store. No instance is kept, so each get() repeats the whole resolution.
 */
public final class PartnerModule_ProvidePartnerRepositoryFactory
    implements Factory<PartnerRepository> {
  private final PartnerModule module;

  private final Provider<Retrofit> sydarexWebRetrofitProvider;

  /**
   * Because of this dependency, each get() here can also run the offer repository's own six-input
   * resolution, unless that provider is scoped.
   */
  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<PartnerDataStore> partnerDataStoreProvider;

  public PartnerModule_ProvidePartnerRepositoryFactory(
      PartnerModule module,
      Provider<Retrofit> sydarexWebRetrofitProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<PartnerDataStore> partnerDataStoreProvider) {
    this.module = module;
    this.sydarexWebRetrofitProvider = sydarexWebRetrofitProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.partnerDataStoreProvider = partnerDataStoreProvider;
  }

  @Override
  public PartnerRepository get() {
    // Resolution runs in argument order: the Retrofit, then the offer repository, then the partner
    // data store. A failure in an earlier provider skips the later ones and the module call.
    return providePartnerRepository(
        module,
        sydarexWebRetrofitProvider.get(),
        offerRepositoryProvider.get(),
        partnerDataStoreProvider.get());
  }

  public static PartnerModule_ProvidePartnerRepositoryFactory create(
      PartnerModule module,
      Provider<Retrofit> sydarexWebRetrofitProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<PartnerDataStore> partnerDataStoreProvider) {
    return new PartnerModule_ProvidePartnerRepositoryFactory(
        module, sydarexWebRetrofitProvider, offerRepositoryProvider, partnerDataStoreProvider);
  }

  /**
   * This static path serves callers with ready instances and adds only the null check to the
   * module method.
   */
  public static PartnerRepository providePartnerRepository(
      PartnerModule instance,
      Retrofit sydarexWebRetrofit,
      OfferRepository offerRepository,
      PartnerDataStore partnerDataStore) {
    return Preconditions.checkNotNullFromProvides(
        instance.providePartnerRepository(sydarexWebRetrofit, offerRepository, partnerDataStore));
  }
}
