/*
 * Creates the GameScene from an engine and the game view size. get() resolves the engine first and
 * then the size, and passes both to the module. In the component graph, building the engine
 * already needs the size through the constraint, so the shared size provider may have been
 * triggered before the size is requested here.
 */
package com.dorredor.android.sydarex.gamification.di;

import android.util.Size;

import com.dorredor.android.sydarex.gamification.engine.impls.GameLogicEngine;
import com.dorredor.android.sydarex.gamification.render.GameScene;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GamePlayModule_GameSceneFactory implements Factory<GameScene> {
  private final GamePlayModule module;

  private final Provider<GameLogicEngine> gameLogicEngineProvider;

  private final Provider<Size> gameViewSizeProvider;

  public GamePlayModule_GameSceneFactory(GamePlayModule module,
      Provider<GameLogicEngine> gameLogicEngineProvider, Provider<Size> gameViewSizeProvider) {
    this.module = module;
    this.gameLogicEngineProvider = gameLogicEngineProvider;
    this.gameViewSizeProvider = gameViewSizeProvider;
  }

  @Override
  public GameScene get() {
    return gameScene(module, gameLogicEngineProvider.get(), gameViewSizeProvider.get());
  }

  public static GamePlayModule_GameSceneFactory create(GamePlayModule module,
      Provider<GameLogicEngine> gameLogicEngineProvider, Provider<Size> gameViewSizeProvider) {
    return new GamePlayModule_GameSceneFactory(module, gameLogicEngineProvider, gameViewSizeProvider);
  }

  /**
   * Throws instead of returning null when the module returns no scene.
   */
  public static GameScene gameScene(GamePlayModule instance, GameLogicEngine gameLogicEngine,
      Size size) {
    return Preconditions.checkNotNullFromProvides(instance.gameScene(gameLogicEngine, size));
  }
}
