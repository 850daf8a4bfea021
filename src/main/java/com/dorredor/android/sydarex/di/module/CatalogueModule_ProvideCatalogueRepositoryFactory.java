/*
 * Builds a CatalogueRepository from three Retrofit clients, a CatalogueDataStore and a
 * Configuration. The providers are stored at construction and only resolved when get() runs; the
 * static helper then passes the values, with the CatalogueModule, to the module's provide method
 * and rejects a null result.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.catalogue.CatalogueDataStore;
import com.dorredor.android.sydarex.domain.catalogue.CatalogueRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CatalogueModule_ProvideCatalogueRepositoryFactory implements Factory<CatalogueRepository> {
  private final CatalogueModule module;

  /**
   * The three Retrofit providers have the same type, so their meaning comes only from position; an
   * argument swap in the constructor or create() compiles without error and sends the wrong client
   * to the module.
   */
  private final Provider<Retrofit> colesRetrofitProvider;

  private final Provider<Retrofit> salefinderRetrofitProvider;

  private final Provider<Retrofit> userRetrofitProvider;

  private final Provider<CatalogueDataStore> catalogueDataStoreProvider;

  private final Provider<Configuration> configProvider;

  public CatalogueModule_ProvideCatalogueRepositoryFactory(CatalogueModule module,
      Provider<Retrofit> colesRetrofitProvider, Provider<Retrofit> salefinderRetrofitProvider,
      Provider<Retrofit> userRetrofitProvider,
      Provider<CatalogueDataStore> catalogueDataStoreProvider,
      Provider<Configuration> configProvider) {
    this.module = module;
    this.colesRetrofitProvider = colesRetrofitProvider;
    this.salefinderRetrofitProvider = salefinderRetrofitProvider;
    this.userRetrofitProvider = userRetrofitProvider;
    this.catalogueDataStoreProvider = catalogueDataStoreProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CatalogueRepository get() {
    // Providers are resolved left to right, so the three clients are obtained before the data
    // store and configuration; each call resolves them again because this factory caches nothing.
    return provideCatalogueRepository(module, colesRetrofitProvider.get(), salefinderRetrofitProvider.get(), userRetrofitProvider.get(), catalogueDataStoreProvider.get(), configProvider.get());
  }

  public static CatalogueModule_ProvideCatalogueRepositoryFactory create(CatalogueModule module,
      Provider<Retrofit> colesRetrofitProvider, Provider<Retrofit> salefinderRetrofitProvider,
      Provider<Retrofit> userRetrofitProvider,
      Provider<CatalogueDataStore> catalogueDataStoreProvider,
      Provider<Configuration> configProvider) {
    return new CatalogueModule_ProvideCatalogueRepositoryFactory(module, colesRetrofitProvider, salefinderRetrofitProvider, userRetrofitProvider, catalogueDataStoreProvider, configProvider);
  }

  public static CatalogueRepository provideCatalogueRepository(CatalogueModule instance,
      Retrofit colesRetrofit, Retrofit salefinderRetrofit, Retrofit userRetrofit,
      CatalogueDataStore catalogueDataStore, Configuration config) {
    // Passes the arguments in the module method's own order; NullPointerException is thrown if it
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCatalogueRepository(colesRetrofit, salefinderRetrofit, userRetrofit, catalogueDataStore, config));
  }
}
