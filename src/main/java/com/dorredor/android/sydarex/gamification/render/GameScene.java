/*
 * Draws one frame by rendering the engine's background first and then each of the engine's
 * sprites, so later sprites are drawn over earlier ones. The viewport size is fixed at
 * construction and passed in pixels to every render call.
 */
package com.dorredor.android.sydarex.gamification.render;

import android.util.Size;

import com.dorredor.android.sydarex.gamification.engine.interfaces.IGameLogicEngine;
import com.dorredor.android.sydarex.gamification.model.interfaces.ISprite;
import com.dorredor.android.sydarex.gamification.render.opengl.IGLRenderEngine;

public class GameScene implements IGLRenderEngine {

    private IGameLogicEngine engine;
    private Size mViewPortSize;
    private float mViewPortAspectRatio;

    public GameScene(IGameLogicEngine engine, Size viewportSize) {
        this.engine = engine;
        this.mViewPortSize = viewportSize;
        // Height over width, so a 1080x1920 viewport gives about 1.78.
        this.mViewPortAspectRatio = (float) mViewPortSize.getHeight() / mViewPortSize.getWidth();
    }

    @Override
    public void drawFrame(float[] mViewport) {

        // The background is optional, and the frame is drawn without it when the engine returns
        // null.
        if (engine.getBackgroundRenderable() != null) {
            engine.getBackgroundRenderable().render(mViewport, mViewPortAspectRatio, mViewPortSize.getWidth(), mViewPortSize.getHeight());
        }

        // The sprite list is read from the engine on every frame, so sprites added or removed show
        // up on the next frame.
        for (ISprite sprite : engine.getSprites()) {
            sprite.render(mViewport, mViewPortAspectRatio, mViewPortSize.getWidth(), mViewPortSize.getHeight());
        }
    }
}
