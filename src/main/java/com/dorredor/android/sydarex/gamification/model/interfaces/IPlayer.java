/*
 * A player sprite that collides with dropping items and reports the end of its reaction animations
 * through callbacks.
 */
package com.dorredor.android.sydarex.gamification.model.interfaces;

import com.dorredor.android.sydarex.gamification.animation.interfaces.IAnimationCallback;

public interface IPlayer extends ISprite, ICollidable {
    void runLilSwoopyAnimation(IAnimationCallback callback);
    void onCollisionWithDropping(IDroppable dropping, IAnimationCallback animationCallback);
}
