/*
 * Creates GameSuccessPresenter instances for any view type V that extends GameSuccessView. A
 * scheduler provider, a CompositeDisposable, a game controller and a game repository are taken
 * from four providers on each get call. The constructor, create and newInstance all take their
 * arguments in scheduler, disposable, controller, repository order, matching the presenter
 * constructor. The fields are declared in a different order, which has no effect.
 */
package com.dorredor.android.sydarex.gamification.view.activity;

import com.dorredor.android.sydarex.domain.game.GameRepository;
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;
import com.dorredor.android.sydarex.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * V is fixed per factory instance, so one factory class can serve presenters bound to different
 * view subtypes.
 */
public final class GameSuccessPresenter_Factory<V extends GameSuccessView>
  implements Factory<GameSuccessPresenter<V>>
{
  /**
   * Whether each presenter gets its own CompositeDisposable depends on this provider returning a
   * new one per call.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;
  private final Provider<GameControllerInterface> gameControllerProvider;
  private final Provider<GameRepository> gameRepositoryProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  
  public GameSuccessPresenter_Factory(Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<GameControllerInterface> gameControllerProvider, Provider<GameRepository> gameRepositoryProvider)
  {
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.gameControllerProvider = gameControllerProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
  }
  
  public static <V extends GameSuccessView> GameSuccessPresenter_Factory<V> create(Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<GameControllerInterface> gameControllerProvider, Provider<GameRepository> gameRepositoryProvider)
  {
    return new GameSuccessPresenter_Factory<>(schedulerProvider, compositeDisposableProvider, gameControllerProvider, gameRepositoryProvider);
  }
  
  public static <V extends GameSuccessView> GameSuccessPresenter<V> newInstance(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, GameControllerInterface gameController, GameRepository gameRepository)
  {
    return new GameSuccessPresenter<>(schedulerProvider, compositeDisposable, gameController, gameRepository);
  }
  
  @Override
  public GameSuccessPresenter<V> get()
  {
    // Arguments are passed in constructor order; reordering them here would hand the presenter the
    // wrong dependency wherever types match.
    return newInstance(this.schedulerProvider.get(), this.compositeDisposableProvider.get(), this.gameControllerProvider.get(), this.gameRepositoryProvider.get());
  }
}
