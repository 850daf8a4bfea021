/*
 * Provides the size of the game's drawing view by calling the module on each get(). The returned
 * Size is never null, because checkNotNullFromProvides throws on null, but its width and height
 * can still be zero.
 */
package com.dorredor.android.sydarex.gamification.di;

import android.util.Size;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GamePlayModule_GetGameViewSizeFactory implements Factory<Size> {
  private final GamePlayModule module;

  public GamePlayModule_GetGameViewSizeFactory(GamePlayModule module) {
    this.module = module;
  }

  @Override
  public Size get() {
    return getGameViewSize(module);
  }

  public static GamePlayModule_GetGameViewSizeFactory create(GamePlayModule module) {
    return new GamePlayModule_GetGameViewSizeFactory(module);
  }

  public static Size getGameViewSize(GamePlayModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getGameViewSize());
  }
}
