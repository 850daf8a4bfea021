/*
 * Produces GameSessionPreparationPresenter objects for Dagger from four providers. create only
 * captures the providers. get asks each one for a value and passes the values to newInstance,
 * which runs the presenter constructor. Because V is a type parameter bounded by
 * GameSessionPreparationView, one factory class covers every view subtype, and the concrete type
 * is fixed when create is called.
 */
package com.dorredor.android.sydarex.ui.gamification.prepare;

import com.dorredor.android.sydarex.domain.game.GameRepository;
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;
import com.dorredor.android.sydarex.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GameSessionPreparationPresenter_Factory<V extends GameSessionPreparationView>
    implements Factory<GameSessionPreparationPresenter<V>> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<GameControllerInterface> gameControllerProvider;

  private final Provider<GameRepository> gameRepositoryProvider;

  public GameSessionPreparationPresenter_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<GameControllerInterface> gameControllerProvider,
      Provider<GameRepository> gameRepositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.gameControllerProvider = gameControllerProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  /**
   * A new presenter comes back on every call. If several users need the same presenter, that must
   * come from the scope of the binding wrapping this factory. The arguments follow the
   * constructor's order: scheduler, disposables, game controller, repository.
   */
  @Override
  public GameSessionPreparationPresenter<V> get() {
    return newInstance(schedulerProvider.get(), compositeDisposableProvider.get(), gameControllerProvider.get(), gameRepositoryProvider.get());
  }

  /**
   * No provider is invoked here, so creating the factory has no cost until get is called.
   */
  public static <V extends GameSessionPreparationView> GameSessionPreparationPresenter_Factory<V> create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<GameControllerInterface> gameControllerProvider,
      Provider<GameRepository> gameRepositoryProvider) {
    return new GameSessionPreparationPresenter_Factory<V>(schedulerProvider, compositeDisposableProvider, gameControllerProvider, gameRepositoryProvider);
  }

  /**
   * Builds the presenter directly from ready dependencies. get routes through this method, so
   * provider-based and direct construction stay identical.
   */
  public static <V extends GameSessionPreparationView> GameSessionPreparationPresenter<V> newInstance(
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable,
      GameControllerInterface gameController, GameRepository gameRepository) {
    return new GameSessionPreparationPresenter<V>(schedulerProvider, compositeDisposable, gameController, gameRepository);
  }
}
