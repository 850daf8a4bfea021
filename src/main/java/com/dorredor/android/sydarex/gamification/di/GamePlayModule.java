/*
 * Supplies the game-play objects from an Android context and the view the game is drawn into, with
 * each one scoped so that a component makes it only once. The drawing view's size feeds both the
 * movement constraints and the scene, and the engine combines those constraints with the game
 * controller.
 */
package com.dorredor.android.sydarex.gamification.di;

import android.content.Context;
import android.util.Size;
import android.view.View;

import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;
import com.dorredor.android.sydarex.gamification.engine.impls.GameLogicEngine;
import com.dorredor.android.sydarex.gamification.render.GameScene;
import com.dorredor.android.sydarex.gamification.sensor.AccelerometerManager;
import com.dorredor.android.sydarex.gamification.view.activity.gameplay.GamePlayPresenter;
import com.dorredor.android.sydarex.gamification.view.interfaces.IMovementConstraintProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class GamePlayModule {

    private Context mContext;
    private View mDrawableView;

    /**
     * The view is only stored here; its size is not read until it is first requested.
     */
    public GamePlayModule(Context context, View drawableView){
        mContext = context;
        mDrawableView = drawableView;
    }

    @Provides
    @SingleGamePlayScope
    GamePlayPresenter gamePlayPresenter() {
        return new GamePlayPresenter();
    }

    @Provides
    @SingleGamePlayScope
    Context context() {
        return mContext;
    }

    /**
     * The size is read from the view on its first request and then cached for the component. A
     * view that has not been laid out yet reports 0 for its width and height, and that 0 by 0 size
     * would then be kept.
     */
    @Provides
    @ViewPortSize
    @SingleGamePlayScope
    Size getGameViewSize() {
        return new Size(mDrawableView.getWidth(), mDrawableView.getHeight());
    }

    @Provides
    @SingleGamePlayScope
    GameLogicEngine gameLogicEngine(GameControllerInterface gameControllerInterface, IMovementConstraintProvider constrainProvider) {
        return new GameLogicEngine(gameControllerInterface, constrainProvider);
    }

    @Provides
    @SingleGamePlayScope
    IMovementConstraintProvider gamePlayMovementContstrainProvider(@ViewPortSize Size gameViewSize) {
        // The anonymous constraint returns the captured size and a fixed 0.1f for both the left
        // and right collision values.
        return new IMovementConstraintProvider() {
            @Override
            public Size getViewPortSize() {
                return gameViewSize;
            }

            @Override
            public float getPlayersWorldCollisionLeftXInPercentage() {
                return 0.1f;
            }

            @Override
            public float getPlayersWorldCollisionRightXInPercentage() {
                return 0.1f;
            }
        };
    }

    @Provides
    @SingleGamePlayScope
    GameScene gameScene(GameLogicEngine gameLogicEngine, @ViewPortSize Size size) {
        return new GameScene(gameLogicEngine, size);
    }

    @Provides
    @SingleGamePlayScope
    AccelerometerManager accelerometerManager(Context context) {
        return new AccelerometerManager(context);
    }

}
