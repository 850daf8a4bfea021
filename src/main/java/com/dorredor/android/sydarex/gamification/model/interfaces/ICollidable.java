/*
 * Contract for objects with a collision rectangle in local coordinates, tested against other
 * rectangles in global coordinates.
 */
package com.dorredor.android.sydarex.gamification.model.interfaces;

import android.graphics.Rect;

public interface ICollidable {

    void setCollisionLocalRect(Rect collisionRectLocalCoordinate);

    Rect getCollisionRect();

    boolean hasCollided(Rect rect);

    Rect getCollisionGlobalRect();

    void setCollidable(boolean isCollidable);

    boolean isCollidable();

    Rect getVisibleGlobalRect();
}
