package com.dorredor.android.sydarex.gamification.render.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;

import com.dorredor.android.sydarex.gamification.view.interfaces.IGLSurfaceViewCallback;

/**
 * Stand-in for the game's OpenGL surface view (the renderer is not rebuilt). It drives the game as
 * the GL render thread would: surface created and changed when the view gets its size, then once
 * per display frame onFrameUpdate with the time since the first frame, the time since the last one
 * and the frame rate, followed by the render engine's drawFrame, which TextureSprite paints on this
 * view's canvas. Touches are handed on as the surface view's would be.
 */
public class GameGLSurfaceView extends View implements Choreographer.FrameCallback {

    private final float[] mvpMatrix = new float[16];
    private IGLRenderEngine renderEngine;
    private IGLSurfaceViewCallback callback;
    private boolean surfaceCreated = false;
    private boolean running = false;
    private long startTime = -1;
    private long lastFrameTime = -1;
    private long fpsWindowStart = -1;
    private int framesInWindow = 0;
    private int frameRate = 0;

    public GameGLSurfaceView(Context context) {
        this(context, null);
    }

    public GameGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Matrix.setIdentityM(mvpMatrix, 0);
        setFocusable(true);
    }

    public void setGameRenderEngine(IGLRenderEngine renderEngine) {
        this.renderEngine = renderEngine;
    }

    public void setCallback(IGLSurfaceViewCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (callback == null || w == 0 || h == 0) {
            return;
        }
        if (!surfaceCreated) {
            surfaceCreated = true;
            callback.onSurfaceCreated();
        }
        callback.onSurfaceChanged(w, h);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        Choreographer.getInstance().removeFrameCallback(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (startTime < 0) {
            startTime = now;
            lastFrameTime = now;
            fpsWindowStart = now;
        }
        framesInWindow++;
        if (now - fpsWindowStart >= 1000) {
            frameRate = framesInWindow;
            framesInWindow = 0;
            fpsWindowStart = now;
        }
        if (callback != null && surfaceCreated) {
            callback.onFrameUpdate(now - startTime, now - lastFrameTime, frameRate);
        }
        lastFrameTime = now;
        invalidate();
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderEngine == null) {
            return;
        }
        TextureSprite.frameCanvas = canvas;
        try {
            renderEngine.drawFrame(mvpMatrix);
        } finally {
            TextureSprite.frameCanvas = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (callback == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                callback.updateOnTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                callback.onTouchDrop();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
