/*
 * Game-play presenter contract: attach and detach a view, start and end a session, drive each
 * frame and touch, and expose the renderer.
 */
package com.dorredor.android.sydarex.gamification.view.interfaces;

import com.dorredor.android.sydarex.gamification.render.opengl.IGLRenderEngine;

public interface IGamePlayPresenter {
  void startGameSession();
  void onAttach(IGamePlayView view);
  void onViewLaidOut();
  void onDetach();
  void endGameSession();
  void startDroppingItems();
  void update(long tickCount, long elapsedTime, final int currentFrameRate);
  void onPause();
  void updateOnTouch(float x, float y);
  void onTouchDrop();
  IGLRenderEngine getRenderer();
  boolean hasGameStarted();
}
