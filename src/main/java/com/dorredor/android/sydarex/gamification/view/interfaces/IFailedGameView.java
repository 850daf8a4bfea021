/*
 * Calls a failed-game presenter uses to update or leave its screen.
 */
package com.dorredor.android.sydarex.gamification.view.interfaces;

public interface IFailedGameView {
  void initTurnLeftSection(int numOfGamesLeft);
  void navigateBack();
  void navigateBackToGameStart();
  void showError();
}
