/*
 * Screen side of game play: the presenter pushes HUD text, help visibility, sounds and the success
 * or failure result through these calls, and reads the GL surface.
 */
package com.dorredor.android.sydarex.gamification.view.interfaces;

import com.dorredor.android.sydarex.gamification.render.opengl.GameGLSurfaceView;

public interface IGamePlayView {
  void finishGame();
  void reactToSuccessfulGame(final int offerCount);
  void reactToFailedGame();
  void setCollectedOfferText(final String collectedOffer);
  void showHelp();
  void hideHelp();
  GameGLSurfaceView gameGLView();
  void setTimeLeftText(final String timeLeft);
  void setIsGameStarted(boolean isGameStarted);
  void showHUD();
  void playSuccessSound();
  void playHazardSound();
}
