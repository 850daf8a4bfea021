/*
 * Creates GameController instances from seven providers, one for each constructor dependency. The
 * providers are stored at construction and only resolved when get() runs, so each get() asks every
 * provider for a value and builds a new controller from them.
 */
package com.dorredor.android.sydarex.gamification.common;

import android.content.Context;
import android.os.Vibrator;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.game.GameRepository;
import com.dorredor.android.sydarex.domain.game.usecase.SetupGameUseCase;
import com.dorredor.android.sydarex.domain.game.usecase.StartGameSessionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameController_Factory implements Factory<GameController> {
  /**
   * Providers are kept unresolved so dependencies are fetched at get() time, not when the factory
   * is made.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GameRepository> gameRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<SetupGameUseCase> setupGameUseCaseProvider;

  private final Provider<StartGameSessionUseCase> startGameSessionUseCaseProvider;

  private final Provider<Vibrator> vibratorProvider;

  private final Provider<Configuration> configurationProvider;

  public GameController_Factory(Provider<Context> contextProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<SetupGameUseCase> setupGameUseCaseProvider,
      Provider<StartGameSessionUseCase> startGameSessionUseCaseProvider,
      Provider<Vibrator> vibratorProvider, Provider<Configuration> configurationProvider) {
    this.contextProvider = contextProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.setupGameUseCaseProvider = setupGameUseCaseProvider;
    this.startGameSessionUseCaseProvider = startGameSessionUseCaseProvider;
    this.vibratorProvider = vibratorProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public GameController get() {
    // Arguments follow the constructor's parameter order; swapping two providers of the same type
    // would go unnoticed by the compiler.
    return newInstance(contextProvider.get(), gameRepositoryProvider.get(), analyticsRepositoryProvider.get(), setupGameUseCaseProvider.get(), startGameSessionUseCaseProvider.get(), vibratorProvider.get(), configurationProvider.get());
  }

  /**
   * Static shortcut that only wraps the constructor.
   */
  public static GameController_Factory create(Provider<Context> contextProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<SetupGameUseCase> setupGameUseCaseProvider,
      Provider<StartGameSessionUseCase> startGameSessionUseCaseProvider,
      Provider<Vibrator> vibratorProvider, Provider<Configuration> configurationProvider) {
    return new GameController_Factory(contextProvider, gameRepositoryProvider, analyticsRepositoryProvider, setupGameUseCaseProvider, startGameSessionUseCaseProvider, vibratorProvider, configurationProvider);
  }

  /**
   * Builds the controller directly from ready values, bypassing the providers; get() delegates
   * here.
   */
  public static GameController newInstance(Context context, GameRepository gameRepository,
      AnalyticsRepository analyticsRepository, SetupGameUseCase setupGameUseCase,
      StartGameSessionUseCase startGameSessionUseCase, Vibrator vibrator,
      Configuration configuration) {
    return new GameController(context, gameRepository, analyticsRepository, setupGameUseCase, startGameSessionUseCase, vibrator, configuration);
  }
}
