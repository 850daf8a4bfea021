/*
 * Binds GameSuccessPresenter<GameSuccessView> to GameSuccessPresenterInterface<GameSuccessView>.
 * Each get() resolves the presenter from presenterProvider and hands it to
 * ActivityModule.provideGameSuccessPresenterInterface, which returns it as received. The static
 * helper throws a NullPointerException if the result is null.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.gamification.view.activity.GameSuccessPresenter;
import com.dorredor.android.sydarex.gamification.view.activity.GameSuccessPresenterInterface;
import com.dorredor.android.sydarex.gamification.view.activity.GameSuccessView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideGameSuccessPresenterInterfaceFactory implements Factory<GameSuccessPresenterInterface<GameSuccessView>> {
  private final ActivityModule module;

  /**
   * Source of the concrete presenter, and nothing is requested from it until get() runs.
   */
  private final Provider<GameSuccessPresenter<GameSuccessView>> presenterProvider;

  public ActivityModule_ProvideGameSuccessPresenterInterfaceFactory(ActivityModule module,
      Provider<GameSuccessPresenter<GameSuccessView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GameSuccessPresenterInterface<GameSuccessView> get() {
    // There is no caching here, so repeated calls go back to presenterProvider each time.
    return provideGameSuccessPresenterInterface(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideGameSuccessPresenterInterfaceFactory create(
      ActivityModule module,
      Provider<GameSuccessPresenter<GameSuccessView>> presenterProvider) {
    return new ActivityModule_ProvideGameSuccessPresenterInterfaceFactory(module, presenterProvider);
  }

  public static GameSuccessPresenterInterface<GameSuccessView> provideGameSuccessPresenterInterface(
      ActivityModule instance, GameSuccessPresenter<GameSuccessView> gameSuccessPresenter) {
    // The null check is the only step added on top of the module method, which returns its
    // argument unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideGameSuccessPresenterInterface(gameSuccessPresenter));
  }
}
