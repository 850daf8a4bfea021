/*
 * Actions a failed-game presenter takes between attaching and detaching its view.
 */
package com.dorredor.android.sydarex.gamification.view.interfaces;

public interface IFailedGamePresenter {
  void onAttach(IFailedGameView view);
  void onDetach();
  void playAgain();
  void quitGame();
  void exitGame();
}
