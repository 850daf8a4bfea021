/*
 * Builds a GameLogicEngine on request: get() resolves the controller and then the movement
 * constraint, in that order, and passes both to the module method. Nothing is cached here, so each
 * get() makes a new engine; the component wraps this factory so that one engine is shared.
 */
package com.dorredor.android.sydarex.gamification.di;

import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;
import com.dorredor.android.sydarex.gamification.engine.impls.GameLogicEngine;
import com.dorredor.android.sydarex.gamification.view.interfaces.IMovementConstraintProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GamePlayModule_GameLogicEngineFactory implements Factory<GameLogicEngine> {
  private final GamePlayModule module;

  private final Provider<GameControllerInterface> gameControllerInterfaceProvider;

  /**
   * Inside the component this is the memoized constraint provider, so every engine built here sees
   * the same constraint object.
   */
  private final Provider<IMovementConstraintProvider> constraintProvider;

  public GamePlayModule_GameLogicEngineFactory(GamePlayModule module,
      Provider<GameControllerInterface> gameControllerInterfaceProvider,
      Provider<IMovementConstraintProvider> constraintProvider) {
    this.module = module;
    this.gameControllerInterfaceProvider = gameControllerInterfaceProvider;
    this.constraintProvider = constraintProvider;
  }

  @Override
  public GameLogicEngine get() {
    return gameLogicEngine(module, gameControllerInterfaceProvider.get(), constraintProvider.get());
  }

  public static GamePlayModule_GameLogicEngineFactory create(GamePlayModule module,
      Provider<GameControllerInterface> gameControllerInterfaceProvider,
      Provider<IMovementConstraintProvider> constraintProvider) {
    return new GamePlayModule_GameLogicEngineFactory(module, gameControllerInterfaceProvider, constraintProvider);
  }

  /**
   * Can be called directly with ready objects. It throws if the module returns null instead of
   * passing the null on.
   */
  public static GameLogicEngine gameLogicEngine(GamePlayModule instance,
      GameControllerInterface gameControllerInterface, IMovementConstraintProvider constrainProvider) {
    return Preconditions.checkNotNullFromProvides(instance.gameLogicEngine(gameControllerInterface, constrainProvider));
  }
}
