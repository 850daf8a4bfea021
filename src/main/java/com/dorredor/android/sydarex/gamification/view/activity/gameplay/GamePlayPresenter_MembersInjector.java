/*
 * Fills the five dependency fields of a GamePlayPresenter from Providers given at construction.
 * The constructor or create stores the providers, and injectMembers then asks each one for a value
 * and passes it to a static setter that writes straight into the presenter's field. The static
 * setters can also be called alone to set one field without any providers, for example when a
 * presenter is built by hand.
 */
package com.dorredor.android.sydarex.gamification.view.activity.gameplay;

import com.dorredor.android.sydarex.domain.game.GameRepository;
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;
import com.dorredor.android.sydarex.gamification.engine.impls.GameLogicEngine;
import com.dorredor.android.sydarex.gamification.render.GameScene;
import com.dorredor.android.sydarex.gamification.sensor.AccelerometerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GamePlayPresenter_MembersInjector
    implements MembersInjector<GamePlayPresenter> {
  /**
   * Providers are held instead of values, so each injectMembers call fetches its own values.
   * Whether two presenters end up sharing an object depends on how each provider is bound.
   */
  private final Provider<GameLogicEngine> gameLogicEngineProvider;

  private final Provider<AccelerometerManager> accelerometerManagerProvider;

  private final Provider<GameControllerInterface> gameControllerProvider;

  private final Provider<GameScene> gameSceneProvider;

  private final Provider<GameRepository> gameRepositoryProvider;

  public GamePlayPresenter_MembersInjector(Provider<GameLogicEngine> gameLogicEngineProvider,
      Provider<AccelerometerManager> accelerometerManagerProvider,
      Provider<GameControllerInterface> gameControllerProvider, Provider<GameScene> gameSceneProvider, 
      Provider<GameRepository> gameRepositoryProvider) {
    this.gameLogicEngineProvider = gameLogicEngineProvider;
    this.accelerometerManagerProvider = accelerometerManagerProvider;
    this.gameControllerProvider = gameControllerProvider;
    this.gameSceneProvider = gameSceneProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers need not name this
   * class.
   */
  public static MembersInjector<GamePlayPresenter> create(
      Provider<GameLogicEngine> gameLogicEngineProvider,
      Provider<AccelerometerManager> accelerometerManagerProvider,
      Provider<GameControllerInterface> gameControllerProvider, 
      Provider<GameScene> gameSceneProvider,
      Provider<GameRepository> gameRepositoryProvider) {
    return new GamePlayPresenter_MembersInjector(gameLogicEngineProvider, accelerometerManagerProvider, 
    		gameControllerProvider, gameSceneProvider, gameRepositoryProvider);
  }

  @Override
  public void injectMembers(GamePlayPresenter instance) {
    // Each provider's get() runs once per call, in this order. A provider that throws stops the
    // later fields from being set, while the earlier ones stay written.
    injectGameLogicEngine(instance, gameLogicEngineProvider.get());
    injectAccelerometerManager(instance, accelerometerManagerProvider.get());
    injectGameController(instance, gameControllerProvider.get());
    injectGameScene(instance, gameSceneProvider.get());
    injectGameRepository(instance, gameRepositoryProvider.get());
  }

  public static void injectGameLogicEngine(GamePlayPresenter instance, 
  		GameLogicEngine gameLogicEngine) {
    // Writes the field directly, so gameLogicEngine in GamePlayPresenter must not be private. The
    // same holds for the other four fields set below.
    instance.gameLogicEngine = gameLogicEngine;
  }

  public static void injectAccelerometerManager(GamePlayPresenter instance, 
  		AccelerometerManager accelerometerManager) {
    instance.accelerometerManager = accelerometerManager;
  }
  
  public static void injectGameController(GamePlayPresenter instance, 
  		GameControllerInterface gameControllerInterface) {
    instance.gameController = gameControllerInterface;
  }
  
  public static void injectGameScene(GamePlayPresenter instance, GameScene gameScene) {
    instance.gameScene = gameScene;
  }
  
  public static void injectGameRepository(GamePlayPresenter instance, 
  		GameRepository gameRepository) {
    instance.gameRepository = gameRepository;
  }
}
