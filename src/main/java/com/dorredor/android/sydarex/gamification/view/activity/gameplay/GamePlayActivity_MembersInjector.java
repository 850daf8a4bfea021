/*
 * Sets GamePlayActivity's package-private gamePlayPresenter field for Dagger. injectMembers takes
 * a value from the provider on each call, while the static injectGamePlayPresenter assigns an
 * instance already obtained. The field is assigned directly, so it cannot be private.
 */
package com.dorredor.android.sydarex.gamification.view.activity.gameplay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GamePlayActivity_MembersInjector implements MembersInjector<GamePlayActivity> {
  private final Provider<GamePlayPresenter> gamePlayPresenterProvider;

  public GamePlayActivity_MembersInjector(Provider<GamePlayPresenter> gamePlayPresenterProvider) {
    this.gamePlayPresenterProvider = gamePlayPresenterProvider;
  }

  public static MembersInjector<GamePlayActivity> create(
      Provider<GamePlayPresenter> gamePlayPresenterProvider) {
    return new GamePlayActivity_MembersInjector(gamePlayPresenterProvider);
  }

  @Override
  public void injectMembers(GamePlayActivity instance) {
    injectGamePlayPresenter(instance, gamePlayPresenterProvider.get());
  }

  public static void injectGamePlayPresenter(GamePlayActivity instance,
      GamePlayPresenter gamePlayPresenter) {
    instance.gamePlayPresenter = gamePlayPresenter;
  }
}
