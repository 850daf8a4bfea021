/*
 * Supplies the viewport size and the player's left and right collision x values as floats.
 */
package com.dorredor.android.sydarex.gamification.view.interfaces;

import android.util.Size;

public interface IMovementConstraintProvider {
  Size getViewPortSize();
  float getPlayersWorldCollisionLeftXInPercentage();
  float getPlayersWorldCollisionRightXInPercentage();
}
