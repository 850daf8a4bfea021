/*
 * Supplies GameService objects built from a Retrofit instance and a GameDataStore. get resolves
 * the Retrofit provider, then the data-store provider, and passes both to newInstance. create only
 * captures the two providers, and newInstance lets callers that already hold the values skip the
 * providers.
 */
package com.dorredor.android.sydarex.datalayer.game;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GameService_Factory implements Factory<GameService> {
  /**
   * Typed only as a Retrofit provider, so which Retrofit configuration arrives is decided by the
   * binding that supplies it.
   */
  private final Provider<Retrofit> accessAuthRetrofitProvider;

  private final Provider<GameDataStore> gameDataStoreProvider;

  public GameService_Factory(Provider<Retrofit> accessAuthRetrofitProvider,
      Provider<GameDataStore> gameDataStoreProvider) {
    this.accessAuthRetrofitProvider = accessAuthRetrofitProvider;
    this.gameDataStoreProvider = gameDataStoreProvider;
  }

  @Override
  public GameService get() {
    return newInstance(accessAuthRetrofitProvider.get(), gameDataStoreProvider.get());
  }

  public static GameService_Factory create(Provider<Retrofit> accessAuthRetrofitProvider,
      Provider<GameDataStore> gameDataStoreProvider) {
    return new GameService_Factory(accessAuthRetrofitProvider, gameDataStoreProvider);
  }

  public static GameService newInstance(Retrofit accessAuthRetrofit, GameDataStore gameDataStore) {
    return new GameService(accessAuthRetrofit, gameDataStore);
  }
}
