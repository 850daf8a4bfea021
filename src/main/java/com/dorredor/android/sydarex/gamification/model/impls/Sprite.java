/*
 * A sprite that keeps a position, velocity, size and bitmap, draws itself through a TextureSprite,
 * then draws its children, and tests rectangle collisions against other rectangles. Animations run
 * on a java.util.Timer. Texture animations swap bitmaps frame by frame, alpha animations step the
 * TextureSprite alpha every 40 ms, and sequence animations chain nested animations by starting the
 * rest of the sequence from each end callback. Every runAnimation first cancels the current timer
 * through removeAllAnimations, so each new animation replaces whatever was running.
 */
package com.dorredor.android.sydarex.gamification.model.impls;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import com.dorredor.android.sydarex.gamification.animation.enums.AnimationType;
import com.dorredor.android.sydarex.gamification.animation.impls.AlphaAnimation;
import com.dorredor.android.sydarex.gamification.animation.impls.SequenceAnimation;
import com.dorredor.android.sydarex.gamification.animation.interfaces.IAnimation;
import com.dorredor.android.sydarex.gamification.animation.interfaces.IAnimationCallback;
import com.dorredor.android.sydarex.gamification.animation.interfaces.ITextureAnimation;
import com.dorredor.android.sydarex.gamification.model.interfaces.ICollidable;
import com.dorredor.android.sydarex.gamification.model.interfaces.ISprite;
import com.dorredor.android.sydarex.gamification.render.opengl.TextureSprite;
import com.dorredor.android.sydarex.gamification.util.Vector2D;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class Sprite implements ISprite, ICollidable {

    private Vector2D position;
    private Vector2D velocity;
    /**
     * Held weakly so a child does not keep its parent alive; getParent returns null if it was
     * never set or has been collected.
     */
    private WeakReference<ISprite> parent;
    /**
     * Kept sorted by z position on each addChild and drawn after this sprite.
     */
    private List<ISprite> children = new ArrayList<>();
    private Size size;

    // for collision
    private Rect collisionRectLocalCoordinate;
    private boolean isCollidable = true;

    // for animation
    private boolean isAnimating;
    private Timer animationTimer;
    private Bitmap bitmap;
    /**
     * The bitmap in use when a texture animation started, put back at its end when the animation
     * asks for the original texture.
     */
    private Bitmap bitmapBackup;

    /**
     * Counts remaining timer ticks down to zero; the start value minus this gives the number of
     * ticks already run.
     */
    private int animationCounter = 0;
    private int animationCounterStartValue = 0;

    private TextureSprite mTextureSprite = new TextureSprite();

    /**
     * setBitmap is used rather than a plain assignment so the TextureSprite receives the bitmap
     * too.
     */
    public Sprite(Bitmap bitmap, Vector2D position, Size size) {
        velocity = new Vector2D(0, 0);
        this.setBitmap(bitmap);
        this.position = position;
        this.size = size;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        mTextureSprite.setBitmap(bitmap);
    }

    @Override
    public void setSize(Size size) {
        this.size = size;
    }

    @Override
    public void setPosition(Vector2D position) {
        this.position = position;
    }

    @Override
    public void runAnimation(IAnimation animation, IAnimationCallback mainCallback) {

        // Cancels any running timer and zeroes the counter before the new animation sets its own.
        removeAllAnimations();
        isAnimating = true;

        // A null animation starts no timer and never calls the callback.
        if (animation == null) {
            return;
        }

        animationTimer = new Timer();

        if (animation.getAnimationType() == AnimationType.TEXTURE_ANIMATION) {
            bitmapBackup = bitmap;

            final ITextureAnimation textureAnimation = (ITextureAnimation) animation;

            // At 25 frames per second the delay is 1000 / 25 = 40 ms, and a 1000 ms duration gives
            // 1000 / 40 = 25 ticks.
            long delay = (long) (1000.0f / textureAnimation.getFramesPerSecond());
            animationCounter = animationCounterStartValue = (int) (textureAnimation.getDuration() / delay);

            final List<Bitmap> animationBitMaps = textureAnimation.getTextures();

            // Every frame is loaded into the TextureSprite before the first tick.
            for (Bitmap map : animationBitMaps) {
                 mTextureSprite.loadGLTexture(map);
            }

            // The first tick runs at once and the next ones every delay ms on the timer thread,
            // locked on the sprite so the counter is not changed while it is read.
            animationTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    synchronized (Sprite.this) {
                        // An empty frame list ends the animation on the first tick.
                        if (animationCounter == 0 || animationBitMaps.size() == 0) {
                            isAnimating = false;

                            if (textureAnimation.shouldRestoreOriginalTexture()) {
                                setBitmap(bitmapBackup);
                            }

                            removeAllAnimations();
                            mainCallback.animationEnded();

                        } else {

                            // Frames loop. With 25 ticks and 3 frames, the first tick gives (25 -
                            // 25) % 3 = 0, and the fourth tick gives (25 - 22) % 3 = 0 again.
                            int currentIndex = (animationCounterStartValue - animationCounter) % animationBitMaps.size();

                            // The bitmap swap is posted to the main looper instead of running on
                            // the timer thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    setBitmap(animationBitMaps.get(currentIndex));
                                }
                            });

                            // Only here: an ended animation's callback may already have started
                            // the next one, whose counter this must not touch.
                            animationCounter--;
                        }
                    }
                }
            }, 0, delay);

        } else if (animation.getAnimationType() == AnimationType.SEQUENCE_ANIMATION) {
            SequenceAnimation sequenceAnimation = (SequenceAnimation) animation;
            List<IAnimation> nestedAnimations = sequenceAnimation.getAnimations();
            if (nestedAnimations.size() > 0) {
                // For a sequence [A, B], A runs first, its callback runs the copy [B], and the
                // empty copy after that calls mainCallback.
                runAnimation(nestedAnimations.get(0), () -> runAnimation(sequenceAnimation.copyRemovingFirst(), mainCallback));
            } else {
                mainCallback.animationEnded();
            }

        } else if (animation.getAnimationType() == AnimationType.ALPHA_ANIMATION) {
            final AlphaAnimation alphaAnimation = (AlphaAnimation) animation;

            // The tick is fixed at 40 ms, so a 400 ms duration gives 10 ticks.
            long delay = 40;
            animationCounter = animationCounterStartValue = (int) (animation.getDuration() / delay);

            animationTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (animationCounter > 0) {
                        int diff = alphaAnimation.getTo() - alphaAnimation.getFrom();
                        // With from 0, to 255 and 10 ticks, the tick at counter 5 gives 0 + (255 *
                        // 5) / 10 = 127 in integer division. A duration under 40 ms makes the
                        // start value zero, so the end branch runs first and this division is
                        // never reached.
                        int alpha = alphaAnimation.getFrom() + (diff * (animationCounterStartValue - animationCounter)) / animationCounterStartValue;
                        // Alpha from 0 to 255 is mapped to 0 to 1.
                        mTextureSprite.setAlpha(alpha / 255f);
                        animationCounter--;
                    } else {
                        removeAllAnimations();
                        mainCallback.animationEnded();
                    }
                }
            }, 0, delay);
        }

    }

    @Override
    public void removeAllAnimations() {

        // Cancel stops further ticks, and nulling the field lets the next runAnimation create a
        // new timer.
        if (animationTimer != null) {
            animationTimer.cancel();
            animationTimer.purge();
            animationTimer = null;
        }
        isAnimating = false;
        animationCounter = 0;
    }

    @Override
    public boolean isAnimating() {
        return isAnimating;
    }

    @Override
    public void render(float[] mViewport, float mViewPortAspectRatio, float viewPortWidth, float viewPortHeight) {
        // Size is set only on the first render. A 200 px width in a 1000 px viewport gives 0.2,
        // and a 100x50 bitmap then gives a height of 0.2 * 50 / 100 = 0.1, so the bitmap's aspect
        // ratio is kept.
        if(!mTextureSprite.hasScaleBeenSet) {
            mTextureSprite.hasScaleBeenSet = true;
            float width = size.getWidth() / viewPortWidth;
            float height = width * bitmap.getHeight() / bitmap.getWidth();
            mTextureSprite.setSize(width, height);
        }

        float halfViewPortWidth = viewPortWidth / 2;
        float halfViewPortHeight = viewPortHeight / 2;

        // map pixel coordinates to GL coordinates, both axes scaled by half the first viewport dimension
        float glX = ((position.x - halfViewPortWidth) / halfViewPortWidth) + mTextureSprite.getWidth();
        // Y is flipped so it grows upward and is taken at the sprite's bottom edge. With a
        // 1000x2000 viewport, y 1000 and height 100, this gives (1000 - 1100) / 500 = -0.2 before
        // the added height.
        float glY = ((halfViewPortHeight - (position.y + size.getHeight())) / halfViewPortWidth) + mTextureSprite.getHeight();

        mTextureSprite.setPosition(glX, glY);
        mTextureSprite.draw(mViewport);

        // Children are drawn after this sprite, in their z-sorted list order.
        for (ISprite sprite : children) {
            sprite.render(mViewport, mViewPortAspectRatio, viewPortWidth, viewPortHeight);
        }
    }


    public Vector2D getPosition() {
        return position;
    }

    /**
     * A null child is only logged. Sprite reports z 0 for every instance, and Collections.sort is
     * stable, so Sprite children keep the order they were added in.
     */
    public void addChild(ISprite child) {
        if (child != null) {
            children.add(child);
        } else {
            Timber.d("Added Child is null");
        }
        Collections.sort(children, (child1, child2) -> child1.getZPosition() - child2.getZPosition());
    }

    public void removeChild(ISprite child) {
        if (child != null) {
            children.remove(child);
        } else {
            Timber.d("Removed Child is null");
        }
    }

    /**
     * A null parent is ignored and any earlier parent is kept.
     */
    public void setParent(ISprite parent) {
        if (parent != null) this.parent = new WeakReference<>(parent);
    }

    /**
     * A fresh TextureSprite gets the current bitmap; state set on the old one, such as alpha, is
     * not copied.
     */
    public void reloadTexture() {
        mTextureSprite = new TextureSprite();
        mTextureSprite.setBitmap(bitmap);
    }

    /**
     * Returns the live list, so changes made through it affect rendering.
     */
    public List<ISprite> getChildren() {
        return children;
    }

    @Override
    public ISprite getParent() {
        if (parent != null) return parent.get();
        return null;
    }

    @Override
    public Vector2D getVelocity() {
        return this.velocity;
    }

    @Override
    public void setVelocity(Vector2D velocity) {
        this.velocity = velocity;
    }

    @Override
    public Size getSize() {
        return size;
    }

    @Override
    public void setAlpha(float alpha) {

    }

    @Override
    public void setCollisionLocalRect(Rect collisionRect) {
        this.collisionRectLocalCoordinate = collisionRect;
    }

    @Override
    public Rect getCollisionRect() {
        return collisionRectLocalCoordinate;
    }

    /**
     * A sprite with no local collision rect never collides.
     */
    @Override
    public boolean hasCollided(Rect with) {
        if (collisionRectLocalCoordinate == null) {
            return false;
        }

        // Rect y grows downward, so a collision bottom at or above the other top means no overlap.
        // For example, y 100 with bottom 50 against top 150 gives 150 <= 150, which returns false.
        if (position.y + collisionRectLocalCoordinate.bottom <= with.top) {
            return false;
        }

        // Android's Rect.intersect sets the passed rect to the overlap when the two rectangles
        // intersect, so the caller's rect is changed.
        return with.intersect(getCollisionGlobalRect());
    }

    /**
     * Requires setCollisionLocalRect to have been called; the local rect is offset by the position
     * and truncated to int.
     */
    @Override
    public Rect getCollisionGlobalRect() {
        return new Rect((int) (this.position.x + collisionRectLocalCoordinate.left),
                (int) (this.position.y + collisionRectLocalCoordinate.top),
                (int) (this.position.x + collisionRectLocalCoordinate.right),
                (int) (this.position.y + collisionRectLocalCoordinate.bottom));
    }

    @Override
    public void setCollidable(boolean isCollidable) {
        this.isCollidable = isCollidable;
    }

    @Override
    public boolean isCollidable() {
        return isCollidable;
    }

    /**
     * Covers the full drawn size from the top-left position, ignoring any collision rect.
     */
    @Override
    public Rect getVisibleGlobalRect() {
        return new Rect((int) this.position.x,
                (int) this.position.y,
                (int) (this.position.x+ size.getWidth()),
                (int) (this.position.y + size.getHeight()));
    }

    @Override
    public int getZPosition() {
        return 0;
    }

    @Override
    public void setZPosition(int zPosition) {

    }
}
