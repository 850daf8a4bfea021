/*
 * Dagger factory that builds a new CatalogueService on each get() call from three Retrofit
 * instances, a CatalogueDataStore and a Configuration. create wraps the five providers, get()
 * resolves all of them, and newInstance passes the results to the service constructor in one fixed
 * order.
 */
package com.dorredor.android.sydarex.datalayer.catalogue;

import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CatalogueService_Factory implements Factory<CatalogueService> {
  /**
   * Three providers share the type Retrofit, so only their position tells them apart; the
   * constructor, create and newInstance all keep the order coles, salefinder, user.
   */
  private final Provider<Retrofit> colesRetrofitProvider;

  private final Provider<Retrofit> salefinderRetrofitProvider;

  private final Provider<Retrofit> userRetrofitProvider;

  private final Provider<CatalogueDataStore> catalogueDataStoreProvider;

  private final Provider<Configuration> configProvider;

  public CatalogueService_Factory(Provider<Retrofit> colesRetrofitProvider,
      Provider<Retrofit> salefinderRetrofitProvider, Provider<Retrofit> userRetrofitProvider,
      Provider<CatalogueDataStore> catalogueDataStoreProvider,
      Provider<Configuration> configProvider) {
    this.colesRetrofitProvider = colesRetrofitProvider;
    this.salefinderRetrofitProvider = salefinderRetrofitProvider;
    this.userRetrofitProvider = userRetrofitProvider;
    this.catalogueDataStoreProvider = catalogueDataStoreProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CatalogueService get() {
    // Swapping two Retrofit arguments here would still compile but would hand the service the
    // wrong client, so this order must match the constructor's parameters exactly.
    return newInstance(colesRetrofitProvider.get(), salefinderRetrofitProvider.get(), userRetrofitProvider.get(), catalogueDataStoreProvider.get(), configProvider.get());
  }

  public static CatalogueService_Factory create(Provider<Retrofit> colesRetrofitProvider,
      Provider<Retrofit> salefinderRetrofitProvider, Provider<Retrofit> userRetrofitProvider,
      Provider<CatalogueDataStore> catalogueDataStoreProvider,
      Provider<Configuration> configProvider) {
    return new CatalogueService_Factory(colesRetrofitProvider, salefinderRetrofitProvider, userRetrofitProvider, catalogueDataStoreProvider, configProvider);
  }

  /**
   * The parameter named configuration receives the value get() resolves from configProvider.
   */
  public static CatalogueService newInstance(Retrofit colesRetrofit, Retrofit salefinderRetrofit,
      Retrofit userRetrofit, CatalogueDataStore catalogueDataStore,
      Configuration configuration) {
    return new CatalogueService(colesRetrofit, salefinderRetrofit, userRetrofit, catalogueDataStore, configuration);
  }
}
