/*
 * Provides StartGameSessionUseCase instances through Dagger's Factory interface. It holds one
 * GameRepository provider, which get() resolves before handing the repository to newInstance.
 */
package com.dorredor.android.sydarex.domain.game.usecase;

import com.dorredor.android.sydarex.domain.game.GameRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartGameSessionUseCase_Factory implements Factory<StartGameSessionUseCase> {
  private final Provider<GameRepository> gameRepositoryProvider;

  public StartGameSessionUseCase_Factory(Provider<GameRepository> gameRepositoryProvider) {
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  @Override
  public StartGameSessionUseCase get() {
    // Nothing is cached here: every call asks the provider and builds a new use case. Whether the
    // repository is shared depends on how the provider is bound.
    return newInstance(gameRepositoryProvider.get());
  }

  public static StartGameSessionUseCase_Factory create(
      Provider<GameRepository> gameRepositoryProvider) {
    return new StartGameSessionUseCase_Factory(gameRepositoryProvider);
  }

  public static StartGameSessionUseCase newInstance(GameRepository gameRepository) {
    // Usable without a factory when a GameRepository is already at hand.
    return new StartGameSessionUseCase(gameRepository);
  }
}
