/*
 * Creates SetupGameUseCase objects for Dagger from a GameRepository provider. get() resolves the
 * provider and leaves construction to newInstance.
 */
package com.dorredor.android.sydarex.domain.game.usecase;

import com.dorredor.android.sydarex.domain.game.GameRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetupGameUseCase_Factory implements Factory<SetupGameUseCase> {
  private final Provider<GameRepository> gameRepositoryProvider;

  public SetupGameUseCase_Factory(Provider<GameRepository> gameRepositoryProvider) {
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  @Override
  public SetupGameUseCase get() {
    // Each call asks the provider again and returns a fresh use case rather than a cached one.
    return newInstance(gameRepositoryProvider.get());
  }

  public static SetupGameUseCase_Factory create(Provider<GameRepository> gameRepositoryProvider) {
    return new SetupGameUseCase_Factory(gameRepositoryProvider);
  }

  public static SetupGameUseCase newInstance(GameRepository gameRepository) {
    // Static path for callers that already have a GameRepository.
    return new SetupGameUseCase(gameRepository);
  }
}
