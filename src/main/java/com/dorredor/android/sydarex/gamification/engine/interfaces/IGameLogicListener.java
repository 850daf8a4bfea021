package com.dorredor.android.sydarex.gamification.engine.interfaces;

import com.dorredor.android.sydarex.gamification.model.interfaces.IDroppable;

/**
 * Game Listener interface. Useful to be able to be notified of events & to of course change the UI,
 * log events analytics, et cetera..
 */
public interface IGameLogicListener {
    /**
     * Counts are of items spawned this session, not of items caught.
     */
    void onGameSessionEnded(int numOfDroppedHazards, int numOfDroppedOffers);
    void onPlayerDidCollideWithDropping(IDroppable dropping);
    void onGameSessionStarted();
}
