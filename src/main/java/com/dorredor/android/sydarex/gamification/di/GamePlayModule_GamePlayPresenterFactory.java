/*
 * Turns the module's presenter method into a Factory; each get() returns a fresh presenter from
 * the module, and the component memoizes it.
 */
package com.dorredor.android.sydarex.gamification.di;

import com.dorredor.android.sydarex.gamification.view.activity.gameplay.GamePlayPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GamePlayModule_GamePlayPresenterFactory implements Factory<GamePlayPresenter> {
  private final GamePlayModule module;

  public GamePlayModule_GamePlayPresenterFactory(GamePlayModule module) {
    this.module = module;
  }

  @Override
  public GamePlayPresenter get() {
    return gamePlayPresenter(module);
  }

  public static GamePlayModule_GamePlayPresenterFactory create(GamePlayModule module) {
    return new GamePlayModule_GamePlayPresenterFactory(module);
  }

  /**
   * Only constructs the presenter; its fields are filled later, when inject(GamePlayPresenter) is
   * called on the component.
   */
  public static GamePlayPresenter gamePlayPresenter(GamePlayModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.gamePlayPresenter());
  }
}
