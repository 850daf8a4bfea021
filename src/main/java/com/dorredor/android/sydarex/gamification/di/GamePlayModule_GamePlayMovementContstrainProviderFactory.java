/*
 * Produces the movement constraint from the game view's size. get() first asks the size provider,
 * then hands that Size to the module, which wraps it in a constraint object. A null result from
 * the module throws instead of reaching the engine.
 */
package com.dorredor.android.sydarex.gamification.di;

import android.util.Size;

import com.dorredor.android.sydarex.gamification.view.interfaces.IMovementConstraintProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GamePlayModule_GamePlayMovementContstrainProviderFactory implements Factory<IMovementConstraintProvider> {
  private final GamePlayModule module;

  private final Provider<Size> gameViewSizeProvider;

  public GamePlayModule_GamePlayMovementContstrainProviderFactory(GamePlayModule module,
      Provider<Size> gameViewSizeProvider) {
    this.module = module;
    this.gameViewSizeProvider = gameViewSizeProvider;
  }

  /**
   * Each call builds a new constraint object, though it wraps the same Size whenever the size
   * provider is memoized.
   */
  @Override
  public IMovementConstraintProvider get() {
    return gamePlayMovementContstrainProvider(module, gameViewSizeProvider.get());
  }

  public static GamePlayModule_GamePlayMovementContstrainProviderFactory create(
      GamePlayModule module, Provider<Size> gameViewSizeProvider) {
    return new GamePlayModule_GamePlayMovementContstrainProviderFactory(module, gameViewSizeProvider);
  }

  public static IMovementConstraintProvider gamePlayMovementContstrainProvider(GamePlayModule instance,
      Size gameViewSize) {
    return Preconditions.checkNotNullFromProvides(instance.gamePlayMovementContstrainProvider(gameViewSize));
  }
}
