/*
 * Declares how the controller drives the game logic: initialise once, startSpawning with a
 * schedule, then per-frame update plus touch and release input, and stop, which reports results,
 * or abandon, which ends silently.
 */
package com.dorredor.android.sydarex.gamification.engine.interfaces;

import com.dorredor.android.sydarex.gamification.model.interfaces.IDroppable;
import com.dorredor.android.sydarex.gamification.model.interfaces.ISprite;

import java.util.HashMap;
import java.util.List;

/**
 * Entry point into the game engine - this is where game logic code goes.
 */
public interface IGameLogicEngine {
    ISprite getBackgroundRenderable();

    void initialise();

    List<ISprite> getSprites();

    void update(long gameElapsedTime, long deltaInMillis);

    void updateOnTouch(float x, float y);

    void startSpawning(HashMap<Long, List<IDroppable>> droppableList);

    void stop();

    void abandon();

    void onTouchDrop();
}
