/*
 * Builds a CollectedGameOffersPresenter from a game controller and a game repository, both taken
 * from their providers each time get is called. The static newInstance builds one from
 * dependencies the caller already holds, and create wraps the two providers in a new factory.
 */
package com.dorredor.android.sydarex.gamification.view.activity.collectedoffers;

import com.dorredor.android.sydarex.domain.game.GameRepository;
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectedGameOffersPresenter_Factory
  implements Factory<CollectedGameOffersPresenter>
{
  private final Provider<GameControllerInterface> gameControllerProvider;
  private final Provider<GameRepository> gameRepositoryProvider;
  
  public CollectedGameOffersPresenter_Factory(Provider<GameControllerInterface> gameControllerProvider, Provider<GameRepository> gameRepositoryProvider)
  {
    this.gameControllerProvider = gameControllerProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
  }
  
  public static CollectedGameOffersPresenter_Factory create(Provider<GameControllerInterface> gameControllerProvider, Provider<GameRepository> gameRepositoryProvider)
  {
    return new CollectedGameOffersPresenter_Factory(gameControllerProvider, gameRepositoryProvider);
  }
  
  /**
   * Arguments go in the presenter constructor's order, controller first and repository second.
   */
  public static CollectedGameOffersPresenter newInstance(GameControllerInterface gameController, GameRepository gameRepository)
  {
    return new CollectedGameOffersPresenter(gameController, gameRepository);
  }
  
  @Override
  public CollectedGameOffersPresenter get()
  {
    // A new presenter is built on every call; any reuse must come from the caller or the
    // providers.
    return newInstance(this.gameControllerProvider.get(), this.gameRepositoryProvider.get());
  }
}
