/*
 * Assembles an OfferRepository from six inputs: a user Retrofit, the offer and offer-category data
 * stores, a SingleSignOnRepository, a Configuration and a ConfigurationDataStore. get() resolves
 * each input from its provider in that order, hands them to the module's provideOfferRepository
 * and null-checks the result. The factory stores only providers and the module, so each get()
 * repeats the whole resolution and makes a new module call.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.common.ConfigurationDataStore;
import com.dorredor.android.sydarex.datalayer.offers.OfferCategoryDataStore;
import com.dorredor.android.sydarex.datalayer.offers.OfferDataStore;
import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.offers.OfferRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OfferModule_ProvideOfferRepositoryFactory
    implements Factory<OfferRepository> {
  /**
   * The module's provideOfferRepository receives the six resolved values, and this factory adds
   * only their resolution and the null check.
   */
  private final OfferModule module;

  /**
   * This is the only Retrofit input here, and which Retrofit it yields depends on the provider
   * passed in at construction, not on this class.
   */
  private final Provider<Retrofit> userRetrofitProvider;

  private final Provider<OfferDataStore> offerDataStoreProvider;

  private final Provider<OfferCategoryDataStore> offerCategoryDataStoreProvider;

  private final Provider<SingleSignOnRepository> ssoRepositoryProvider;

  private final Provider<Configuration> configProvider;

  private final Provider<ConfigurationDataStore> configurationDataStoreProvider;

  public OfferModule_ProvideOfferRepositoryFactory(
      OfferModule module,
      Provider<Retrofit> userRetrofitProvider,
      Provider<OfferDataStore> offerDataStoreProvider,
      Provider<OfferCategoryDataStore> offerCategoryDataStoreProvider,
      Provider<SingleSignOnRepository> ssoRepositoryProvider,
      Provider<Configuration> configProvider,
      Provider<ConfigurationDataStore> configurationDataStoreProvider) {
    this.module = module;
    this.userRetrofitProvider = userRetrofitProvider;
    this.offerDataStoreProvider = offerDataStoreProvider;
    this.offerCategoryDataStoreProvider = offerCategoryDataStoreProvider;
    this.ssoRepositoryProvider = ssoRepositoryProvider;
    this.configProvider = configProvider;
    this.configurationDataStoreProvider = configurationDataStoreProvider;
  }

  @Override
  public OfferRepository get() {
    // The provider calls run left to right, so order matters for side effects and failures. For
    // example, an exception from the SSO repository provider stops both config providers from
    // being resolved, and the module is never invoked.
    return provideOfferRepository(
        module,
        userRetrofitProvider.get(),
        offerDataStoreProvider.get(),
        offerCategoryDataStoreProvider.get(),
        ssoRepositoryProvider.get(),
        configProvider.get(),
        configurationDataStoreProvider.get());
  }

  public static OfferModule_ProvideOfferRepositoryFactory create(
      OfferModule module,
      Provider<Retrofit> userRetrofitProvider,
      Provider<OfferDataStore> offerDataStoreProvider,
      Provider<OfferCategoryDataStore> offerCategoryDataStoreProvider,
      Provider<SingleSignOnRepository> ssoRepositoryProvider,
      Provider<Configuration> configProvider,
      Provider<ConfigurationDataStore> configurationDataStoreProvider) {
    return new OfferModule_ProvideOfferRepositoryFactory(
        module,
        userRetrofitProvider,
        offerDataStoreProvider,
        offerCategoryDataStoreProvider,
        ssoRepositoryProvider,
        configProvider,
        configurationDataStoreProvider);
  }

  /**
   * This static entry serves callers that already hold the six values. It forwards them unchanged
   * in the module method's parameter order and applies only the null check.
   */
  public static OfferRepository provideOfferRepository(
      OfferModule instance,
      Retrofit userRetrofit,
      OfferDataStore offerDataStore,
      OfferCategoryDataStore offerCategoryDataStore,
      SingleSignOnRepository ssoRepository,
      Configuration config,
      ConfigurationDataStore configurationDataStore) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideOfferRepository(
            userRetrofit,
            offerDataStore,
            offerCategoryDataStore,
            ssoRepository,
            config,
            configurationDataStore));
  }
}
