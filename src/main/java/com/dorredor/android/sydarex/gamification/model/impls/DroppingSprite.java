/*
 * Describes one falling item: its type, its horizontal spawn position, its time to fall one screen
 * height, and optional animations for falling and for being caught. The engine reads getSpawnX and
 * getTimeToTravelScreenHeight when spawning it and starts the falling animation while it is
 * collidable. On a hit it calls onCollisionWithPlayer once, and that callback decides when the
 * item is removed.
 */
package com.dorredor.android.sydarex.gamification.model.impls;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.dorredor.android.sydarex.gamification.animation.interfaces.IAnimation;
import com.dorredor.android.sydarex.gamification.animation.interfaces.IAnimationCallback;
import com.dorredor.android.sydarex.gamification.model.enums.DropType;
import com.dorredor.android.sydarex.gamification.model.interfaces.IDroppable;
import com.dorredor.android.sydarex.gamification.util.Vector2D;

/**
 * Class capturing all essential info & data structures available to the engine
 * in order to render any item that is dropped.
 *
 */
public class DroppingSprite extends Sprite implements IDroppable {
    private DropType type;
    private IAnimation droppingAnimation;
    private IAnimation collisionWithPlayerAnimation;

    private float travelTime;
    private String id;
    private int spawnX;

    @Override
    public String toString() {
        return "DroppingSprite{" +
                "spawnX=" + spawnX +
                ", type=" + type +
                ", collisionWithPlayerAnimation=" + collisionWithPlayerAnimation +
                ", travelTime=" + travelTime +
                ", id='" + id + '\'' +
                '}';
    }

    public DroppingSprite(DropType type,
                          String id,
                          long travelTimeInMillis,
                          Bitmap texture,
                          IAnimation droppingAnimation,
                          IAnimation collisionWithPlayerAnimation) {
        // Delegates with spawn x 0 and no size or collision rectangle.
        this(type, id, travelTimeInMillis, texture, 0,null,null,droppingAnimation,collisionWithPlayerAnimation);
    }

    public DroppingSprite(DropType type,
                          String id,
                          long travelTimeInMillis,
                          Bitmap texture,
                          int spawnXOffset,
                          Size initialSize,
                          Rect collisionRectRelToSprite,
                          IAnimation droppingAnimation,
                          IAnimation collisionWithPlayerAnimation) {
        // Position starts at the origin; the engine sets the real position when the item spawns.
        super(texture, new Vector2D(0, 0), initialSize);
        this.spawnX = spawnXOffset;
        this.type = type;
        this.droppingAnimation = droppingAnimation;
        this.collisionWithPlayerAnimation = collisionWithPlayerAnimation;
        // Stored in seconds, so 2500 ms becomes 2.5. The engine divides the fall distance by it to
        // get the speed, so a zero time would give an infinite speed.
        travelTime = travelTimeInMillis / 1000f;
        this.id = id;
        setCollisionLocalRect(collisionRectRelToSprite);
    }

    public DropType getType() {
        return type;
    }

    public void onCollisionWithPlayer(IAnimationCallback callback) {
        // Without a collision animation the callback fires at once, so the engine still queues the
        // item for removal.
        if (collisionWithPlayerAnimation == null)
            callback.animationEnded();
        else
            runAnimation(collisionWithPlayerAnimation, callback);
    }

    public void startDroppingAnimation() {
        // A missing falling animation is allowed, and the completion callback does nothing.
        if (droppingAnimation != null)
            runAnimation(droppingAnimation, ()-> {});
    }

    public float getTimeToTravelScreenHeight() {
        return travelTime;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getSpawnX() {
        return spawnX;
    }

    public void setSpawnX(int spawnX) {
        this.spawnX = spawnX;
    }


}
