/*
 * Builds a GameDataStore from a SharedPreferencesDataStore: get() resolves the preferences store
 * and passes it with the GameModule to the static helper, which calls the module's provide method.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore;
import com.dorredor.android.sydarex.datalayer.game.GameDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameModule_ProvideGameDataStoreFactory implements Factory<GameDataStore> {
  private final GameModule module;

  private final Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider;

  /**
   * Both this constructor and create() only store their arguments.
   */
  public GameModule_ProvideGameDataStoreFactory(GameModule module,
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    this.module = module;
    this.sharedPreferencesDataStoreProvider = sharedPreferencesDataStoreProvider;
  }

  @Override
  public GameDataStore get() {
    // No instance is cached, so each call resolves the preferences store again and asks the module
    // for a result.
    return provideGameDataStore(module, sharedPreferencesDataStoreProvider.get());
  }

  public static GameModule_ProvideGameDataStoreFactory create(GameModule module,
      Provider<SharedPreferencesDataStore> sharedPreferencesDataStoreProvider) {
    return new GameModule_ProvideGameDataStoreFactory(module, sharedPreferencesDataStoreProvider);
  }

  public static GameDataStore provideGameDataStore(GameModule instance,
      SharedPreferencesDataStore sharedPreferencesDataStore) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGameDataStore(sharedPreferencesDataStore));
  }
}
