package com.dorredor.android.sydarex.gamification.render.opengl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Stand-in for the game's OpenGL textured quad (the renderer is not rebuilt). It keeps the quad's
 * bitmap, size, position and alpha in GL units as Sprite sets them, and draw paints the bitmap on
 * the canvas that GameGLSurfaceView hands out for the current frame instead of issuing GL calls.
 * GL units: x and y run from -1 to 1 across the view's width, y upward; the size is half the
 * quad's extent and the position is its centre.
 */
public class TextureSprite {

    /** Holder of the shared texture cache, cleared when the surface is created again. */
    public static final TextureSprite INSTANCE = new TextureSprite();

    private static final Set<Bitmap> textureCache = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap<>()));

    /** Canvas of the frame being drawn, or null outside GameGLSurfaceView's onDraw. */
    static Canvas frameCanvas;

    public boolean hasScaleBeenSet = false;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF bounds = new RectF();
    private Bitmap bitmap;
    private float width;
    private float height;
    private float x;
    private float y;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        loadGLTexture(bitmap);
    }

    /** Registers the bitmap as a loaded texture; frames of an animation are loaded up front. */
    public void loadGLTexture(Bitmap bitmap) {
        if (bitmap != null) {
            textureCache.add(bitmap);
        }
    }

    public void clearTextureCache() {
        textureCache.clear();
    }

    public void setAlpha(float alpha) {
        paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Paints the bitmap at the quad's place; the matrix is that of the GL pipeline and unused here. */
    public void draw(float[] mvpMatrix) {
        Canvas canvas = frameCanvas;
        Bitmap current = bitmap;
        if (canvas == null || current == null || current.isRecycled()) {
            return;
        }
        float halfWidth = canvas.getWidth() / 2f;
        float centreX = halfWidth + x * halfWidth;
        float centreY = canvas.getHeight() / 2f - y * halfWidth;
        bounds.set(centreX - width * halfWidth, centreY - height * halfWidth,
                centreX + width * halfWidth, centreY + height * halfWidth);
        canvas.drawBitmap(current, null, bounds, paint);
    }
}
