/*
 * A falling item that can be spawned, draws as a sprite, collides, and reports the end of its
 * reaction to the player through a callback.
 */
package com.dorredor.android.sydarex.gamification.model.interfaces;

import com.dorredor.android.sydarex.gamification.animation.interfaces.IAnimationCallback;

public interface IDroppable extends ISpawnable, ICollidable, ISprite {
    void onCollisionWithPlayer(IAnimationCallback callback);
    void startDroppingAnimation();
    String getId();
    float getTimeToTravelScreenHeight();
}
