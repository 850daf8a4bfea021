package com.dorredor.android.sydarex.gamification.render.opengl;

/**
 * Draws one frame of the game. The surface view calls it once per frame with the view-projection
 * matrix.
 */
public interface IGLRenderEngine {
    void drawFrame(float[] mvpMatrix);
}
