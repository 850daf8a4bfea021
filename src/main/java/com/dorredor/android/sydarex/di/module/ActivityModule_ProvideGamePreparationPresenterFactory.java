/*
 * Exposes GamePreparationPresenter<GamePreparationView> under its
 * GamePreparationPresenterInterface<GamePreparationView> type. The constructor and create only
 * store the module and the presenter provider. On each get() the provider is asked for a
 * presenter, ActivityModule.provideGamePreparationPresenter returns that same object, and a null
 * result is turned into a NullPointerException.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.ui.gamification.prepare.GamePreparationPresenter;
import com.dorredor.android.sydarex.ui.gamification.prepare.GamePreparationPresenterInterface;
import com.dorredor.android.sydarex.ui.gamification.prepare.GamePreparationView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideGamePreparationPresenterFactory implements Factory<GamePreparationPresenterInterface<GamePreparationView>> {
  private final ActivityModule module;

  /**
   * Typed on GamePreparationView, so changing the view type in the module method requires the same
   * change here.
   */
  private final Provider<GamePreparationPresenter<GamePreparationView>> presenterProvider;

  public ActivityModule_ProvideGamePreparationPresenterFactory(ActivityModule module,
      Provider<GamePreparationPresenter<GamePreparationView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GamePreparationPresenterInterface<GamePreparationView> get() {
    // The factory itself holds no presenter between calls.
    return provideGamePreparationPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideGamePreparationPresenterFactory create(ActivityModule module,
      Provider<GamePreparationPresenter<GamePreparationView>> presenterProvider) {
    return new ActivityModule_ProvideGamePreparationPresenterFactory(module, presenterProvider);
  }

  public static GamePreparationPresenterInterface<GamePreparationView> provideGamePreparationPresenter(
      ActivityModule instance,
      GamePreparationPresenter<GamePreparationView> preparationPresenter) {
    // The module method does nothing beyond returning its argument, so the only added step is the
    // null check.
    return Preconditions.checkNotNullFromProvides(instance.provideGamePreparationPresenter(preparationPresenter));
  }
}
