/*
 * Runs one round of the catch game between the activity and the injected engine objects.
 * onViewLaidOut initializes once: it registers this presenter as logic listener, feeds tilt into
 * the logic engine, reloads textures, then either shows help or starts at once. startDroppingItems
 * starts a countdown on the main looper and the engine's spawning, while frame and touch calls
 * reach the engine only after initialization. Collisions update the caught-offer ids and hazard
 * count, which onGameSessionEnded reports to analytics, stores on the controller and uses to pick
 * the success or failed screen.
 */
package com.dorredor.android.sydarex.gamification.view.activity.gameplay;

import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorredor.android.sydarex.data.analytics.AnalyticData;
import com.dorredor.android.sydarex.data.analytics.AnalyticsManager;
import com.dorredor.android.sydarex.datalayer.offers.model.RawOffer;
import com.dorredor.android.sydarex.domain.game.GameRepository;
import com.dorredor.android.sydarex.gamification.common.GameConstants;
import com.dorredor.android.sydarex.gamification.common.GameController;
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;
import com.dorredor.android.sydarex.gamification.common.VibrationPattern;
import com.dorredor.android.sydarex.gamification.engine.impls.GameLogicEngine;
import com.dorredor.android.sydarex.gamification.engine.interfaces.IGameLogicListener;
import com.dorredor.android.sydarex.gamification.model.enums.DropType;
import com.dorredor.android.sydarex.gamification.model.impls.GamePlayData;
import com.dorredor.android.sydarex.gamification.model.interfaces.IDroppable;
import com.dorredor.android.sydarex.gamification.render.GameScene;
import com.dorredor.android.sydarex.gamification.render.opengl.IGLRenderEngine;
import com.dorredor.android.sydarex.gamification.sensor.AccelerometerManager;
import com.dorredor.android.sydarex.gamification.view.interfaces.IGamePlayPresenter;
import com.dorredor.android.sydarex.gamification.view.interfaces.IGamePlayView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GamePlayPresenter implements IGamePlayPresenter, IGameLogicListener, GameController.EndGameSessionSubscriber {

    @Inject
    GameScene gameScene;

    @Inject
    GameControllerInterface gameController;

    @Inject
    GameLogicEngine gameLogicEngine;

    @Inject
    AccelerometerManager accelerometerManager;

    @Inject
    GameRepository gameRepository;

    /**
     * Set by onAttach and nulled by onDetach; callbacks use it unchecked, so they need the view
     * attached.
     */
    private IGamePlayView mGamePlayView;
    private CountDownTimer gameTimer;
    private boolean gameHasStarted;
    private boolean gameInitialized = false;
    /**
     * One id per collision with an Opportunity droppable, in catch order; cleared when dropping
     * starts.
     */
    private List<String> caughtOfferIds = new ArrayList<>();
    /**
     * Incremented for each collision with a droppable of any other type and reported at session
     * end.
     */
    private int collidedHazardCount;

    /**
     * Analytics event codes used in the per-offer string; eventNames returns them in declaration
     * order.
     */
    enum AnalyticsEvents
    {
        OFFER_DROPPED("event75"),
        OFFER_CAUGHT("event76");

        String eventName;

        AnalyticsEvents(String eventName) {
            this.eventName = eventName;
        }

        static List<String> eventNames(){
            ArrayList<String> names = new ArrayList<>();
            for(GamePlayPresenter.AnalyticsEvents event: values()){
                names.add(event.eventName);
            }
            return names;
        }
    }

    @Override
    public void onAttach(IGamePlayView gamePlayView) {
        mGamePlayView = gamePlayView;
    }

    @Override
    public void onDetach() {
        mGamePlayView = null;
    }

    /**
     * IGamePlayPresenter methods
     */

    @Override
    public void startGameSession() {
        gameController.startGameSession();
    }

    @Override
    public void startDroppingItems() {
        mGamePlayView.hideHelp();
        mGamePlayView.showHUD();

        // Resets the displayed count so a new start counts from zero.
        caughtOfferIds.clear();

        // Cancels an earlier countdown so two timers don't both reach onFinish.
        if (gameTimer != null) {
            gameTimer.cancel();
        }

        final GamePlayData gamePlayData = gameController.getGamePlayData();

        //Ensuring that the timer starts on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            gameTimer = new CountDownTimer(gamePlayData.getGamePlayDurationInMillis(), GameConstants.Configurations.COUNT_DOWN_TIMER_STEP) {
                public void onTick(long millisUntilFinished) {
                    // Whole seconds, truncated: 9500 ms left shows "9".
                    mGamePlayView.setTimeLeftText(String.format("%d", millisUntilFinished / 1000));
                }

                public void onFinish() {

                    mGamePlayView.setIsGameStarted(false);

                    mGamePlayView.setTimeLeftText("0");

                    gameLogicEngine.stop();

                    gameHasStarted = false;
                }
            }.start();
        });

        // Spawning starts at once, while the timer is created later when the posted task runs.
        gameLogicEngine.startSpawning(gamePlayData.getScheduledDroppables());

        gameHasStarted = true;

        AnalyticsManager.INSTANCE.trackState(AnalyticData.Companion.getGamePlayAnalyticsData(gameRepository.getPlaysLeftInWindow()));

    }

    /**
     * Called by game view once layout is completed.
     */
    @Override
    public void onViewLaidOut() {
        // Surface changes can repeat, so this flag limits setup to the first layout.
        if (!gameInitialized) {

            final GamePlayData gamePlayData = gameController.getGamePlayData();

            gameInitialized = true;
            gameLogicEngine.setGameLogicListener(this);

            // Tilt reaches the logic engine from here until onGameSessionEnded removes the
            // listener.
            accelerometerManager.addTiltListener(gameLogicEngine);
            gameLogicEngine.initialise();
            gamePlayData.reloadTextures();
            mGamePlayView.gameGLView().setGameRenderEngine(gameScene);

            // Practice mode waits for the Start button; otherwise dropping begins immediately.
            if (gamePlayData.getShouldDisplayGamePractice()) {
                mGamePlayView.showHelp();
                AnalyticsManager.INSTANCE.trackState(AnalyticData.GAME_INSTRUCTION_TILT_TEACHER);
            } else {
                mGamePlayView.hideHelp();
                mGamePlayView.showHUD();
                startDroppingItems();
            }
        }
    }

    @Override
    public boolean hasGameStarted() { return gameHasStarted; }

    @Override
    public void onPause() {
        // Pausing during help leaves the round untouched; only a running round is abandoned and
        // the screen finished.
        if (hasGameStarted()) {

            if (gameTimer != null) {
                gameTimer.cancel();
            }

            gameLogicEngine.abandon();

            mGamePlayView.finishGame();
        }
    }

    @Override
    public void updateOnTouch(float x, float y) {
        // Touches arriving before onViewLaidOut are dropped.
        if (gameLogicEngine != null && gameInitialized) {
            gameLogicEngine.updateOnTouch(x, y);
        }
    }

    @Override
    public void onTouchDrop() {
        if (gameLogicEngine != null && gameInitialized) {
            gameLogicEngine.onTouchDrop();
        }
    }

    @Override
    public void endGameSession() {
        gameController.endGameSession("");
    }

    @Override
    public void update(long time, long timeSinceLastUpdate, int renderingFps) {
        if (gameLogicEngine != null && gameInitialized) {
            gameLogicEngine.update(time, timeSinceLastUpdate);
        }
    }

    @Override
    public IGLRenderEngine getRenderer() {
        return gameScene;
    }

    //interface IGameLogicListener implementation
    @Override
    public void onPlayerDidCollideWithDropping(IDroppable droppable){
        // Opportunity droppables count as caught offers; every other type counts as a hazard.
        if(droppable.getType() == DropType.Opportunity){
            caughtOfferIds.add(droppable.getId());
            mGamePlayView.setCollectedOfferText(String.format("%d",caughtOfferIds.size()));
            mGamePlayView.playSuccessSound();

            // Android 8.0 and later get a VibrationPattern; older versions use the two-number
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                gameController.vibrate(VibrationPattern.getBounce(), -1);
            } else {
                gameController.vibrate(3000,25);
            }
        }else{
            collidedHazardCount++;
            mGamePlayView.playHazardSound();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                gameController.vibrate(VibrationPattern.getSpring(), -1);
            } else {
                gameController.vibrate(12000, 25);
            }
        }
    }

    @Override
    public void onEndGameSessionChanged(Boolean success) {

    }

    @Override
    public void onGameSessionStarted() {

    }

    @Override
    public void onGameSessionEnded(int numOfDroppedHazards, int numOfDroppedOffers) {

        // Reports dropped and hit hazards, the event list and the per-offer string, then the raw
        // caught ids.
        final GamePlayData gamePlayData = gameController.getGamePlayData();

        AnalyticsManager.INSTANCE.trackState(AnalyticData.Companion.getFinishedGameAnalyticsData(
                Integer.toString(numOfDroppedHazards),
                Integer.toString(collidedHazardCount),
                getAnalyticsEventsList(),
                GamePlayPresenter.this.opportunitiesDataForCurrentGame(caughtOfferIds, gamePlayData.getDroppingOffers())
        ));

        AnalyticsManager.INSTANCE.trackState(AnalyticData.Companion.getCollectedGameOffersAnalyticsData(caughtOfferIds));

        accelerometerManager.removeTiltListener(gameLogicEngine);

        List<RawOffer> caughtOffers = getCaughtOffers();

        gameController.setCaughtOffers(caughtOffers);
        gameController.setCaughtOffersIds(caughtOfferIds);
        gameController.setObstaclesHitCount(collidedHazardCount);

        // The count is taken from matched repository offers, not from caughtOfferIds: no match
        // means failure; three matched offers open the success screen with 3.
        if (caughtOffers.size() == 0){
            mGamePlayView.reactToFailedGame();
        } else {
            mGamePlayView.reactToSuccessfulGame(caughtOffers.size());
        }

        // Finishes after starting the next screen so back navigation doesn't return to the ended
        // round.
        mGamePlayView.finishGame();
    }

    /**
     * Keeps today's offers whose id was caught, in repository order, each offer once even if its
     * id was caught twice.
     */
    private List<RawOffer> getCaughtOffers() {
        List<RawOffer> caughtOffers = new ArrayList<>();
        List<RawOffer> offersForToday = gameRepository.getGameOffersForToday();

        for(final RawOffer offer: offersForToday) {
            if(caughtOfferIds.contains(offer.getOfferId())) {
                caughtOffers.add(offer);
            }
        }
        return caughtOffers;
    }

    private String getAnalyticsEventsList(){
        return TextUtils.join(",", GamePlayPresenter.AnalyticsEvents.eventNames());
    }

    /**
     * Builds one entry per dropped offer, joined by commas: with ids A and B and only A caught the
     * result is ";A;;;event75=1|event76=1;,;B;;;event75=1|event76=0;". A null list gives an empty
     * string.
     */
    private String opportunitiesDataForCurrentGame(List<String> caughtOfferIds, List<IDroppable> swirledOffers){
        StringBuilder opportunitiesBuilder = new StringBuilder();
        if(swirledOffers != null) {
            for (IDroppable droppable : swirledOffers) {

                String droppableId = droppable.getId();

                boolean offerCaught = caughtOfferIds.contains(droppableId);

                opportunitiesBuilder
                        .append(";")
                        .append(droppableId)
                        .append(";;;")
                        .append(GamePlayPresenter.AnalyticsEvents.OFFER_DROPPED.eventName)
                        .append("=1")
                        .append("|")
                        .append(GamePlayPresenter.AnalyticsEvents.OFFER_CAUGHT.eventName)
                        .append("=")
                        .append(offerCaught ? "1" : "0")
                        .append(";");

                // The comma is left out only after the element whose first index is the last
                // position.
                int currentOffer = swirledOffers.indexOf(droppable);
                int numberOfOffers = swirledOffers.size() - 1;

                if (currentOffer != numberOfOffers) {
                    opportunitiesBuilder.append(",");
                }
            }
        }

        return opportunitiesBuilder.toString();
    }

}
