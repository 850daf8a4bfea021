/*
 * Builds a StartupRepository from a Retrofit, a Configuration, a StartupDataStore and a
 * ConfigurationDataStore. get() resolves them in that order, passes them to the module's
 * provideStartupRepository and rejects a null result. The factory keeps only the module and the
 * four providers, so every get() resolves all four inputs again and calls the module again.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.common.ConfigurationDataStore;
import com.dorredor.android.sydarex.datalayer.startup.StartupDataStore;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.startup.StartupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StartupModule_ProvideStartupRepositoryFactory
    implements Factory<StartupRepository> {
  private final StartupModule module;

  /**
   * This is a plain Retrofit provider, unlike the user or access Retrofit inputs of neighbouring
   * factories, and its instance comes from whatever provider the constructor receives.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Configuration> configProvider;

  private final Provider<StartupDataStore> startupDataStoreProvider;

  private final Provider<ConfigurationDataStore> configurationDataStoreProvider;

  public StartupModule_ProvideStartupRepositoryFactory(
      StartupModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<Configuration> configProvider,
      Provider<StartupDataStore> startupDataStoreProvider,
      Provider<ConfigurationDataStore> configurationDataStoreProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.configProvider = configProvider;
    this.startupDataStoreProvider = startupDataStoreProvider;
    this.configurationDataStoreProvider = configurationDataStoreProvider;
  }

  @Override
  public StartupRepository get() {
    // Configuration and ConfigurationDataStore are resolved separately, so each get() may see a
    // new pair. If configProvider throws, neither data store is resolved and the module is not
    // called.
    return provideStartupRepository(
        module,
        retrofitProvider.get(),
        configProvider.get(),
        startupDataStoreProvider.get(),
        configurationDataStoreProvider.get());
  }

  public static StartupModule_ProvideStartupRepositoryFactory create(
      StartupModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<Configuration> configProvider,
      Provider<StartupDataStore> startupDataStoreProvider,
      Provider<ConfigurationDataStore> configurationDataStoreProvider) {
    return new StartupModule_ProvideStartupRepositoryFactory(
        module,
        retrofitProvider,
        configProvider,
        startupDataStoreProvider,
        configurationDataStoreProvider);
  }

  /**
   * This static variant serves callers holding the four values. It forwards them unchanged and
   * throws NullPointerException if the module yields null.
   */
  public static StartupRepository provideStartupRepository(
      StartupModule instance,
      Retrofit retrofit,
      Configuration config,
      StartupDataStore startupDataStore,
      ConfigurationDataStore configurationDataStore) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideStartupRepository(retrofit, config, startupDataStore, configurationDataStore));
  }
}
