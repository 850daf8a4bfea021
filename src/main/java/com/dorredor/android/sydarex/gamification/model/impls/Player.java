/*
 * Describes the player sprite with three texture animations: one for catching an opportunity, one
 * for hitting a hazard and an idle swoop. The engine calls onCollisionWithDropping with the item
 * that was hit, and the item's type selects which animation runs before the callback.
 */
package com.dorredor.android.sydarex.gamification.model.impls;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.dorredor.android.sydarex.gamification.animation.impls.TextureAnimation;
import com.dorredor.android.sydarex.gamification.animation.interfaces.IAnimationCallback;
import com.dorredor.android.sydarex.gamification.model.interfaces.IDroppable;
import com.dorredor.android.sydarex.gamification.model.interfaces.IPlayer;
import com.dorredor.android.sydarex.gamification.util.Vector2D;

/**
 * The role of this class is to correctly describe **all** info necessary for the game engine
 * to render the player.
 *
 */
public class Player extends Sprite implements IPlayer {
    private TextureAnimation collisionWithHazardAnimation;
    private TextureAnimation collisionWithOfferAnimation;
    private TextureAnimation lilSwoopyAnimation;

    /**
     * The offer animation comes before the hazard animation in the argument order.
     */
    public Player(Bitmap texture,
                  Vector2D position,
                  Size renderableSize,
                  Rect playerCollisionRectRelToSprite,
                  TextureAnimation collisionWithOfferAnimation,
                  TextureAnimation collisionWithHazardAnimation,
                  TextureAnimation lilSwoopyAnimation
                  ) {
        super(texture,position,renderableSize);
        this.collisionWithHazardAnimation = collisionWithHazardAnimation;
        this.collisionWithOfferAnimation = collisionWithOfferAnimation;
        this.lilSwoopyAnimation = lilSwoopyAnimation;
        this.setCollisionLocalRect(playerCollisionRectRelToSprite);
    }

    /**
     * The engine calls this whenever the player is not animating, passing removeAllAnimations as
     * the callback.
     */
    public void runLilSwoopyAnimation(IAnimationCallback callback) {
        runAnimation(lilSwoopyAnimation, callback);
    }

    public void onCollisionWithDropping(IDroppable droppable, IAnimationCallback callback) {
        // A missing animation for the type completes at once by calling the callback directly; the
        // engine passes removeAllAnimations here as well.
        switch (droppable.getType()) {
            case Hazard:
                if (collisionWithHazardAnimation == null)
                    callback.animationEnded();
                else
                    runAnimation(collisionWithHazardAnimation, callback);
                break;
            case Opportunity:
                if(collisionWithOfferAnimation == null)
                    callback.animationEnded();
                else
                    runAnimation(collisionWithOfferAnimation, callback);
                break;
        }
    }
}
