/*
 * Receives surface setup and resize, per-frame ticks with timing, and touch move and release
 * events.
 */
package com.dorredor.android.sydarex.gamification.view.interfaces;

public interface IGLSurfaceViewCallback {
  void onSurfaceCreated();
  void onSurfaceChanged(int width, int height);
  void onFrameUpdate(long tickCount, long elapsedTime, int currentFrameRate);
  void updateOnTouch(float x, float y);
  void onTouchDrop();
}
