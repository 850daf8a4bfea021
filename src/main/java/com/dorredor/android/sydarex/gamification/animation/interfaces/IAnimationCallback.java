/*
 * Callback invoked to signal that an animation has finished playing.
 */
package com.dorredor.android.sydarex.gamification.animation.interfaces;

public interface IAnimationCallback {
    void animationEnded();
}
