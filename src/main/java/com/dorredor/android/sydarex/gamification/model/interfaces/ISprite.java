/*
 * Contract for a drawable scene node in a parent–child tree, with position, velocity, size,
 * bitmap, z order and callback-driven animations.
 */
package com.dorredor.android.sydarex.gamification.model.interfaces;

import android.graphics.Bitmap;
import android.util.Size;

import com.dorredor.android.sydarex.gamification.animation.interfaces.IAnimation;
import com.dorredor.android.sydarex.gamification.animation.interfaces.IAnimationCallback;
import com.dorredor.android.sydarex.gamification.util.Vector2D;

import java.util.List;

public interface ISprite {
    void setSize(Size size);

    void setPosition(Vector2D position);

    /**
     * The callback tells the caller when the animation has finished.
     */
    void runAnimation(IAnimation animation, IAnimationCallback callback);

    boolean isAnimating();

    void removeAllAnimations();

    void setBitmap(Bitmap bitmap);

    /**
     * Sprite takes the viewport width and height in pixels, maps its position to GL coordinates
     * from them, and passes the same values on to its children.
     */
    void render(float[] mViewport, float mViewPortAspectRatio, float viewPortWidth, float viewPortHeight);

    Vector2D getPosition();

    void addChild(ISprite child);

    void removeChild(ISprite child);

    /**
     * Sprite keeps only a weak link to the parent.
     */
    void setParent(ISprite parent);

    void reloadTexture();

    List<ISprite> getChildren();

    ISprite getParent();

    Vector2D getVelocity();

    void setVelocity(Vector2D velocity);

    Size getSize();

    void setAlpha(float alpha);

    int getZPosition();

    void setZPosition(int zPosition);
}
