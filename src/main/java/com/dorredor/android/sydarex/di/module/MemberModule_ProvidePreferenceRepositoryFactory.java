/*
 * Assembles a PreferenceRepository from five inputs (a Retrofit, an OfferRepository, a
 * PreferenceDataStore, a Configuration and an OkHttp Cache) and passes them to
 * MemberModule.providePreferenceRepository. The constructor only stores the providers, so none of
 * these dependencies is resolved until get() is called. The PreferenceDataStore it takes is the
 * same type that MemberModule.providePreferenceDataStore returns. Callers holding all five values
 * can use the static providePreferenceRepository and skip the providers.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.member.PreferenceDataStore;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.offers.OfferRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

import retrofit2.Retrofit;

public final class MemberModule_ProvidePreferenceRepositoryFactory implements Factory<PreferenceRepository> {
  private final MemberModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<PreferenceDataStore> dataStoreProvider;

  private final Provider<Configuration> configProvider;

  private final Provider<Cache> cacheProvider;

  /**
   * Parameter order here must match create and the static provide method; the providers are stored
   * unresolved.
   */
  public MemberModule_ProvidePreferenceRepositoryFactory(MemberModule module,
      Provider<Retrofit> retrofitProvider, Provider<OfferRepository> offerRepositoryProvider,
      Provider<PreferenceDataStore> dataStoreProvider, Provider<Configuration> configProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public PreferenceRepository get() {
    // The five providers are asked in the order retrofit, offers, data store, config, cache, and
    // each get() repeats all five lookups and the module call.
    return providePreferenceRepository(module, retrofitProvider.get(), offerRepositoryProvider.get(), dataStoreProvider.get(), configProvider.get(), cacheProvider.get());
  }

  public static MemberModule_ProvidePreferenceRepositoryFactory create(MemberModule module,
      Provider<Retrofit> retrofitProvider, Provider<OfferRepository> offerRepositoryProvider,
      Provider<PreferenceDataStore> dataStoreProvider, Provider<Configuration> configProvider,
      Provider<Cache> cacheProvider) {
    return new MemberModule_ProvidePreferenceRepositoryFactory(module, retrofitProvider, offerRepositoryProvider, dataStoreProvider, configProvider, cacheProvider);
  }

  public static PreferenceRepository providePreferenceRepository(MemberModule instance,
      Retrofit retrofit, OfferRepository offerRepository, PreferenceDataStore dataStore,
      Configuration config, Cache cache) {
    // A null from the module call becomes a NullPointerException at this point rather than later,
    // where it is used.
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceRepository(retrofit, offerRepository, dataStore, config, cache));
  }
}
