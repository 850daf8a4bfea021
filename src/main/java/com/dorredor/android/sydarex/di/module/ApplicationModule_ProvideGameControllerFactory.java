/*
 * Binds GameControllerInterface to a GameController by routing a controller from its provider
 * through ApplicationModule.provideGameController. Code that injects the interface thus gets
 * whatever the module returns for the concrete controller, and a null return is rejected with an
 * exception.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.gamification.common.GameController;
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGameControllerFactory implements Factory<GameControllerInterface> {
  private final ApplicationModule module;

  /**
   * Supplies the concrete controller; it is fetched on every get(), so the module receives a
   * controller only when the interface is actually requested.
   */
  private final Provider<GameController> gameControllerProvider;

  public ApplicationModule_ProvideGameControllerFactory(ApplicationModule module,
      Provider<GameController> gameControllerProvider) {
    this.module = module;
    this.gameControllerProvider = gameControllerProvider;
  }

  @Override
  public GameControllerInterface get() {
    return provideGameController(module, gameControllerProvider.get());
  }

  public static ApplicationModule_ProvideGameControllerFactory create(ApplicationModule module,
      Provider<GameController> gameControllerProvider) {
    return new ApplicationModule_ProvideGameControllerFactory(module, gameControllerProvider);
  }

  public static GameControllerInterface provideGameController(ApplicationModule instance,
      GameController gameController) {
    return Preconditions.checkNotNullFromProvides(instance.provideGameController(gameController));
  }
}
