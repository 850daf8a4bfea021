/*
 * Supplies GameWelcomePresenterInterface<GameWelcomeView> by pulling a GameWelcomePresenter from
 * presenterProvider on each get() and passing it to ActivityModule.provideGameWelcomePresenter,
 * which returns that same object. The static helper rejects a null result with a
 * NullPointerException.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.ui.gamification.welcome.GameWelcomePresenter;
import com.dorredor.android.sydarex.ui.gamification.welcome.GameWelcomePresenterInterface;
import com.dorredor.android.sydarex.ui.gamification.welcome.GameWelcomeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideGameWelcomePresenterFactory implements Factory<GameWelcomePresenterInterface<GameWelcomeView>> {
  private final ActivityModule module;

  /**
   * Resolved lazily: the constructor only stores it, and it is first called inside get().
   */
  private final Provider<GameWelcomePresenter<GameWelcomeView>> presenterProvider;

  public ActivityModule_ProvideGameWelcomePresenterFactory(ActivityModule module,
      Provider<GameWelcomePresenter<GameWelcomeView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GameWelcomePresenterInterface<GameWelcomeView> get() {
    // Each call asks the provider again, and this factory keeps no instance.
    return provideGameWelcomePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideGameWelcomePresenterFactory create(ActivityModule module,
      Provider<GameWelcomePresenter<GameWelcomeView>> presenterProvider) {
    return new ActivityModule_ProvideGameWelcomePresenterFactory(module, presenterProvider);
  }

  public static GameWelcomePresenterInterface<GameWelcomeView> provideGameWelcomePresenter(
      ActivityModule instance, GameWelcomePresenter<GameWelcomeView> sessionPreparationPresenter) {
    // Can be used directly with an existing presenter, skipping the provider entirely.
    return Preconditions.checkNotNullFromProvides(instance.provideGameWelcomePresenter(sessionPreparationPresenter));
  }
}
