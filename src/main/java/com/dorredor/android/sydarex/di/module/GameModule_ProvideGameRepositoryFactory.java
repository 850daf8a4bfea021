/*
 * Builds a GameRepository from a GameDataStore and a Retrofit client. get() resolves the data
 * store first, then the client, and the static helper hands both with the GameModule to the
 * module's provide method.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.game.GameDataStore;
import com.dorredor.android.sydarex.domain.game.GameRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GameModule_ProvideGameRepositoryFactory implements Factory<GameRepository> {
  private final GameModule module;

  private final Provider<GameDataStore> gameDataStoreProvider;

  /**
   * Only one Retrofit provider is taken, so the creator decides which client this repository talks
   * to.
   */
  private final Provider<Retrofit> basicAuthRetrofitProvider;

  public GameModule_ProvideGameRepositoryFactory(GameModule module,
      Provider<GameDataStore> gameDataStoreProvider,
      Provider<Retrofit> basicAuthRetrofitProvider) {
    this.module = module;
    this.gameDataStoreProvider = gameDataStoreProvider;
    this.basicAuthRetrofitProvider = basicAuthRetrofitProvider;
  }

  @Override
  public GameRepository get() {
    return provideGameRepository(module, gameDataStoreProvider.get(), basicAuthRetrofitProvider.get());
  }

  public static GameModule_ProvideGameRepositoryFactory create(GameModule module,
      Provider<GameDataStore> gameDataStoreProvider,
      Provider<Retrofit> basicAuthRetrofitProvider) {
    return new GameModule_ProvideGameRepositoryFactory(module, gameDataStoreProvider, basicAuthRetrofitProvider);
  }

  public static GameRepository provideGameRepository(GameModule instance,
      GameDataStore gameDataStore, Retrofit basicAuthRetrofit) {
    // Argument order matches the module method; NullPointerException is thrown if the module
    // returns null, so callers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideGameRepository(gameDataStore, basicAuthRetrofit));
  }
}
