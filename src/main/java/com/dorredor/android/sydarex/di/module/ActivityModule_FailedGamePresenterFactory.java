/*
 * Supplies IFailedGamePresenter by resolving a GameControllerInterface and passing it to
 * ActivityModule.failedGamePresenter, which builds a new FailedGamePresenter around it. The static
 * helper rejects a null result.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;
import com.dorredor.android.sydarex.gamification.view.interfaces.IFailedGamePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_FailedGamePresenterFactory implements Factory<IFailedGamePresenter> {
  private final ActivityModule module;

  private final Provider<GameControllerInterface> gameControllerProvider;

  public ActivityModule_FailedGamePresenterFactory(ActivityModule module,
      Provider<GameControllerInterface> gameControllerProvider) {
    this.module = module;
    this.gameControllerProvider = gameControllerProvider;
  }

  @Override
  public IFailedGamePresenter get() {
    // Every call builds a new FailedGamePresenter through the module, so any single-instance
    // behavior for @PerActivity must come from whatever wraps this factory.
    return failedGamePresenter(module, gameControllerProvider.get());
  }

  public static ActivityModule_FailedGamePresenterFactory create(ActivityModule module,
      Provider<GameControllerInterface> gameControllerProvider) {
    return new ActivityModule_FailedGamePresenterFactory(module, gameControllerProvider);
  }

  public static IFailedGamePresenter failedGamePresenter(ActivityModule instance,
      GameControllerInterface gameController) {
    // A null return becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.failedGamePresenter(gameController));
  }
}
