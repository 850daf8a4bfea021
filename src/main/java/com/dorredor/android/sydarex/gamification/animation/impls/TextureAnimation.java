package com.dorredor.android.sydarex.gamification.animation.impls;

import android.graphics.Bitmap;

import com.dorredor.android.sydarex.gamification.animation.enums.AnimationType;
import com.dorredor.android.sydarex.gamification.animation.interfaces.ITextureAnimation;

import java.util.List;

/**
 * A frame animation over a list of bitmaps. Its duration in milliseconds comes from the frame
 * count, fps and loop count.
 */
public class TextureAnimation implements ITextureAnimation {

    private List<Bitmap> textures;
    private int fps;

    private int loopTimes;
    private long duration;
    private boolean shouldRestoreOriginalTexture;

    /**
     * Constructor.
     * @param textures Textures to animate.
     * @param fps Frames per second.
     * @param loopTimes How many times should the animations loop.
     * @param shouldRestoreOriginalTexture If the texture should be restored when animation is done.
     */
    public TextureAnimation(List<Bitmap> textures, int fps, int loopTimes, boolean shouldRestoreOriginalTexture) {
        this.textures = textures;
        this.fps = fps;
        this.loopTimes = loopTimes;
        // The duration is loopTimes * 1000 * frames / fps. For example, 2 loops of 10 frames at 20
        // fps gives 1000 ms. Because the math is in float, fps of 0 gives Long.MAX_VALUE instead
        // of throwing. Large results lose precision.
        this.duration = (long)((float)loopTimes*1000 * (float)textures.size() / (float)fps);
        this.shouldRestoreOriginalTexture = shouldRestoreOriginalTexture;
    }

    /**
     * Gets textures.
     * @return List of textures.
     */
    public List<Bitmap> getTextures() {
        return this.textures;
    }

    /**
     * Gets frames per second.
     * @return Frames per second.
     */
    public float getFramesPerSecond() {
        // The int fps is widened to float. The value is the one passed to the constructor.
        return this.fps;
    }

    /**
     * Flag of whether the original texture should be restored once the animation is complete.
     * @return True if texture should be restored after animation is complete.
     */
    public boolean shouldRestoreOriginalTexture() {
        return this.shouldRestoreOriginalTexture;
    }

    @Override
    public long getDuration() { return this.duration; }

    @Override
    public AnimationType getAnimationType() {
        return AnimationType.TEXTURE_ANIMATION;
    }

}
