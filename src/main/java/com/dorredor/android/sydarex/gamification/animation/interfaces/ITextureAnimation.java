/*
 * Animation that plays a frame sequence of bitmaps at a set frame rate.
 */
package com.dorredor.android.sydarex.gamification.animation.interfaces;

import android.graphics.Bitmap;

import java.util.List;

public interface ITextureAnimation extends IAnimation {
    List<Bitmap> getTextures();
    float getFramesPerSecond();
    boolean shouldRestoreOriginalTexture();
}
