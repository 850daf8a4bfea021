/*
 * Defines the operations GameController provides: availability refresh, session start and end,
 * play-data building, caught-offer and hit-count bookkeeping, subscriber registration for status
 * and session results, and vibration. Results of the async calls arrive only through the
 * registered subscribers, not as return values.
 */
package com.dorredor.android.sydarex.gamification.common;

import android.util.Size;

import com.dorredor.android.sydarex.datalayer.offers.model.RawOffer;
import com.dorredor.android.sydarex.gamification.model.impls.GamePlayData;

import java.util.List;

public interface GameControllerInterface {
    void checkExpectedResetDateAndRefresh();

    void startGameSession();

    /**
     * In GameController, a null or blank offerId ends the session without recording a claim.
     */
    void endGameSession(String offerId);

    GamePlayData getGamePlayData();

    void clearGameData();

    void onOfferClaimed();

    void setCaughtOffers(List<RawOffer> jugglesCollected);

    void setCaughtOffersIds(List<String> collectedIds);

    void setObstaclesHitCount(int count);

    List<RawOffer> getCaughtOffers();

    int playsLeftToPlay();

    /**
     * Must be called before getGamePlayData, since GameController sizes every game element from
     * it.
     */
    void setViewPortSize(Size size);

    void subscribeGameData(GameController.GameStatusSubscriber gameStatusSubscriber);

    void unSubscribeGameData(GameController.GameStatusSubscriber gameStatusSubscriber);

    void vibrate(long milliseconds, int amplitude);

    void vibrate(VibrationPattern pattern, int repeat);

    void subscribeGameSessionData(GameController.GameSessionSubscriber gameSessionSubscriber);

    void unSubscribeGameSessionData(GameController.GameSessionSubscriber gameSessionSubscriber);

    void subscribeEndGameSessionData(GameController.EndGameSessionSubscriber gameSessionSubscriber);

    void unSubscribeEndGameSessionData(GameController.EndGameSessionSubscriber gameSessionSubscriber);
}
