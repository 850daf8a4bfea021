/*
 * Builds GamePreparationPresenter instances for Dagger. create only wraps the four providers and
 * builds nothing yet. get pulls a value from each provider and hands them, in a fixed order, to
 * newInstance, which calls the presenter constructor. The view type V is left open, so the same
 * factory class serves any GamePreparationView subtype chosen by whoever calls create.
 */
package com.dorredor.android.sydarex.ui.gamification.prepare;

import com.dorredor.android.sydarex.domain.game.GameRepository;
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;
import com.dorredor.android.sydarex.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GamePreparationPresenter_Factory<V extends GamePreparationView>
    implements Factory<GamePreparationPresenter<V>> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<GameControllerInterface> gameControllerProvider;

  private final Provider<GameRepository> gameRepositoryProvider;

  public GamePreparationPresenter_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<GameControllerInterface> gameControllerProvider,
      Provider<GameRepository> gameRepositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.gameControllerProvider = gameControllerProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  /**
   * Each call builds a new presenter. Any sharing across calls has to come from the scope of the
   * binding that uses this factory. The four providers are read in constructor-argument order:
   * scheduler, disposables, game controller, repository.
   */
  @Override
  public GamePreparationPresenter<V> get() {
    return newInstance(schedulerProvider.get(), compositeDisposableProvider.get(), gameControllerProvider.get(), gameRepositoryProvider.get());
  }

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public static <V extends GamePreparationView> GamePreparationPresenter_Factory<V> create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<GameControllerInterface> gameControllerProvider,
      Provider<GameRepository> gameRepositoryProvider) {
    return new GamePreparationPresenter_Factory<V>(schedulerProvider, compositeDisposableProvider, gameControllerProvider, gameRepositoryProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build a presenter without providers.
   * get delegates here, so both paths build the presenter the same way.
   */
  public static <V extends GamePreparationView> GamePreparationPresenter<V> newInstance(
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable,
      GameControllerInterface gameController, GameRepository gameRepository) {
    return new GamePreparationPresenter<V>(schedulerProvider, compositeDisposable, gameController, gameRepository);
  }
}
