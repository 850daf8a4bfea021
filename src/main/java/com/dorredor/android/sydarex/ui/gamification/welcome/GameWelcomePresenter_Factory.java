/*
 * Builds GameWelcomePresenter instances from five providers: scheduler, CompositeDisposable, game
 * controller, game repository and Configuration. The constructor and create only store the
 * providers. get() resolves each one and hands the results to newInstance, which calls the
 * presenter constructor.
 */
package com.dorredor.android.sydarex.ui.gamification.welcome;

import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.game.GameRepository;
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;
import com.dorredor.android.sydarex.utils.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * The view type V is chosen by create's type argument and only narrows the presenter's generic
 * type. Because of erasure it changes nothing at run time.
 */
public final class GameWelcomePresenter_Factory<V extends GameWelcomeView> implements Factory<GameWelcomePresenter<V>> {
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Each get() asks this provider for a CompositeDisposable. Whether presenters share one depends
   * on the binding behind the provider, not on this factory.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<GameControllerInterface> gameControllerProvider;

  private final Provider<GameRepository> gameRepositoryProvider;

  private final Provider<Configuration> configurationProvider;

  public GameWelcomePresenter_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<GameControllerInterface> gameControllerProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<Configuration> configurationProvider) {
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.gameControllerProvider = gameControllerProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public GameWelcomePresenter<V> get() {
    // Java evaluates these calls left to right on every get(), and no presenter is cached here. If
    // one provider throws, the later providers are never called and no presenter is built.
    return newInstance(schedulerProvider.get(), compositeDisposableProvider.get(), gameControllerProvider.get(), gameRepositoryProvider.get(), configurationProvider.get());
  }

  public static <V extends GameWelcomeView> GameWelcomePresenter_Factory<V> create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<GameControllerInterface> gameControllerProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<Configuration> configurationProvider) {
    return new GameWelcomePresenter_Factory<V>(schedulerProvider, compositeDisposableProvider, gameControllerProvider, gameRepositoryProvider, configurationProvider);
  }

  public static <V extends GameWelcomeView> GameWelcomePresenter<V> newInstance(
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable,
      GameControllerInterface gameControllerInterface, GameRepository gameRepository,
      Configuration configuration) {
    return new GameWelcomePresenter<V>(schedulerProvider, compositeDisposable, gameControllerInterface, gameRepository, configuration);
  }
}
