/*
 * Supplies GameSessionPreparationPresenterInterface<GameSessionPreparationView> by taking a
 * GameSessionPreparationPresenter from presenterProvider and passing it through
 * ActivityModule.provideGameSessionPreparationPresenter, which returns the same object.
 * Construction only stores references. The presenter is resolved on each get(), and the static
 * helper converts a null result into a NullPointerException.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.ui.gamification.prepare.GameSessionPreparationPresenter;
import com.dorredor.android.sydarex.ui.gamification.prepare.GameSessionPreparationPresenterInterface;
import com.dorredor.android.sydarex.ui.gamification.prepare.GameSessionPreparationView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideGameSessionPreparationPresenterFactory implements Factory<GameSessionPreparationPresenterInterface<GameSessionPreparationView>> {
  private final ActivityModule module;

  /**
   * Both this provider's type argument and the returned interface use GameSessionPreparationView,
   * matching the module method's signature.
   */
  private final Provider<GameSessionPreparationPresenter<GameSessionPreparationView>> presenterProvider;

  public ActivityModule_ProvideGameSessionPreparationPresenterFactory(ActivityModule module,
      Provider<GameSessionPreparationPresenter<GameSessionPreparationView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GameSessionPreparationPresenterInterface<GameSessionPreparationView> get() {
    // Two get() calls give the same presenter only if presenterProvider does, because this class
    // adds no caching.
    return provideGameSessionPreparationPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideGameSessionPreparationPresenterFactory create(
      ActivityModule module,
      Provider<GameSessionPreparationPresenter<GameSessionPreparationView>> presenterProvider) {
    return new ActivityModule_ProvideGameSessionPreparationPresenterFactory(module, presenterProvider);
  }

  public static GameSessionPreparationPresenterInterface<GameSessionPreparationView> provideGameSessionPreparationPresenter(
      ActivityModule instance,
      GameSessionPreparationPresenter<GameSessionPreparationView> sessionPreparationPresenter) {
    // The static helper can also be used on its own when a presenter is already at hand.
    return Preconditions.checkNotNullFromProvides(instance.provideGameSessionPreparationPresenter(sessionPreparationPresenter));
  }
}
