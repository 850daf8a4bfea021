/*
 * Drives a game session on the app side. It checks availability through the setup use case, starts
 * and ends sessions, builds the play data (player, background, hazards), and lays offers and
 * hazards onto random drop times across the session. Async results come back on the main thread
 * and are relayed to registered subscribers through a main-looper Handler. setViewPortSize must be
 * called before getGamePlayData, because building and scheduling size every element from it. The
 * play data is cached until clearGameData. The flag from the last startGameSession result changes
 * what status listeners receive.
 */
package com.dorredor.android.sydarex.gamification.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Size;

import com.dorredor.android.sydarex.datalayer.offers.model.RawOffer;
import com.dorredor.android.sydarex.di.qualifiers.ApplicationContext;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.analytics.model.GameAnalyticDataKt;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.game.GameRepository;
import com.dorredor.android.sydarex.domain.game.model.GameSessionConfig;
import com.dorredor.android.sydarex.domain.game.usecase.SetupGameUseCase;
import com.dorredor.android.sydarex.domain.game.usecase.StartGameSessionUseCase;
import com.dorredor.android.sydarex.gamification.model.impls.GamePlayData;
import com.dorredor.android.sydarex.gamification.model.impls.Sprite;
import com.dorredor.android.sydarex.gamification.model.interfaces.IDroppable;
import com.dorredor.android.sydarex.gamification.model.interfaces.IPlayer;
import com.dorredor.android.sydarex.utils.DateTimeUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;

import timber.log.Timber;

@Singleton
public class GameController implements GameControllerInterface {
    @ApplicationContext
    private Context context;
    private GameRepository gameRepository;
    private AnalyticsRepository analyticsRepository;
    private SetupGameUseCase setupGameUseCase;
    private StartGameSessionUseCase startGameSessionUseCase;
    private GamePlayData gamePlayData;
    /**
     * Several status listeners may be registered at once; each one is notified through its own
     * posted callback.
     */
    private List<GameStatusSubscriber> gameStatusSubscribers = new ArrayList<>();
    private Size viewPortSize;
    private List<RawOffer> caughtOffers = Collections.emptyList();
    /**
     * Rebuilt on every scheduleGame call and swapped for a fresh list by clearGameData.
     */
    private List<IDroppable> droppingOffers = Collections.synchronizedList(new ArrayList<>());
    /**
     * Bound to the main looper, so every subscriber callback runs on the UI thread whatever thread
     * the Rx result arrived on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A DisposableObserver may be subscribed only once, which is why refreshGame and the session
     * methods create a new observer before each subscription.
     */
    private DisposableObserver<GamePlayStatus> gameAvailabilityObserver = new GameAvailabilityObserver();
    private SingleObserver<Boolean> gameSessionObserver = new GameSessionObserver();
    private SingleObserver<Unit> endGameSessionObserver = new EndGameSessionObserver();
    /**
     * Only one session listener and one end-session listener are held; subscribing again replaces
     * the previous one.
     */
    private GameSessionSubscriber gameSessionSubscribers;
    private EndGameSessionSubscriber gameEndSessionSubscribers;
    /**
     * Written by endGameSession and read in EndGameSessionObserver.onSuccess, so only the most
     * recent end request decides whether a claim is recorded.
     */
    private Boolean isOfferToBeClaimedInLastEndGameSessionRequest = false;
    private String offerIdToClaim = "";
    private Vibrator vibrator;
    /**
     * Starts true. GameSessionObserver overwrites it with the session result, and while it is
     * false every status notification is replaced by GAME_TODAY_BUT_NOT_NOW.
     */
    private Boolean shouldUpdateGameStatus = true;
    private Configuration configuration;

    @Inject
    public GameController(
            @ApplicationContext Context context,
            GameRepository gameRepository,
            AnalyticsRepository analyticsRepository,
            SetupGameUseCase setupGameUseCase,
            StartGameSessionUseCase startGameSessionUseCase,
            Vibrator vibrator,
            Configuration configuration
    ) {
        this.context = context;
        this.gameRepository = gameRepository;
        this.analyticsRepository = analyticsRepository;
        this.setupGameUseCase = setupGameUseCase;
        this.startGameSessionUseCase = startGameSessionUseCase;
        this.vibrator = vibrator;
        this.configuration = configuration;
    }

    @Override
    public void checkExpectedResetDateAndRefresh() {
        if (configuration.isGameEnabled()) {
            Timber.d("GameController.checkExpectedResetDateAndRefresh() sns game toggle on. Setting up game.");
            resetGameStateIfResetTimeReached();
            refreshGame();
        } else {
            Timber.d("GameController.checkExpectedResetDateAndRefresh() sns game toggle off. Setting up game.");
        }
    }

    private void refreshGame() {
        // The availability check runs on the io scheduler and is observed on the main thread;
        // onNext forwards the status and any error becomes NO_GAME.
        gameAvailabilityObserver = new GameAvailabilityObserver();
        setupGameUseCase.checkGamePlayWindows()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(gameAvailabilityObserver);
    }

    @Override
    public void startGameSession() {
        // The Boolean result reaches GameSessionObserver, which both stores it as
        // shouldUpdateGameStatus and forwards it.
        gameSessionObserver = new GameSessionObserver();
        startGameSessionUseCase.startGameSession()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(gameSessionObserver);
    }

    @Override
    public void endGameSession(String offerId) {
        // A claim is flagged only for a non-null, non-blank id, so "  " ends the session without a
        // claim, although the raw value is still stored.
        isOfferToBeClaimedInLastEndGameSessionRequest = offerId != null && !offerId.trim().isEmpty();
        offerIdToClaim = offerId;
        endGameSessionObserver = new EndGameSessionObserver();
        gameRepository.endGameSession(offerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(endGameSessionObserver);
    }

    @Override
    public GamePlayData getGamePlayData() {
        // Player, background and hazards are built once and reused, but scheduleGame runs on every
        // call, so each call redraws the offer list and every drop time.
        if (gamePlayData == null) {
            gamePlayData = prepareGamePlayData();
        }
        scheduleGame();

        return gamePlayData;
    }

    @Override
    public void clearGameData() {
        // Dropping the cached play data forces the next getGamePlayData to rebuild it. Disposing
        // the observer stops a pending availability result from reaching listeners.
        gameRepository.clearGameData();
        gamePlayData = null;
        droppingOffers = Collections.synchronizedList(new ArrayList<>());
        caughtOffers = Collections.emptyList();
        gameAvailabilityObserver.dispose();
    }

    @Override
    public void onOfferClaimed() {
    }

    @Override
    public void setCaughtOffers(List<RawOffer> jugglesCollected) {
        // Keeps the caller's list reference as given.
        caughtOffers = jugglesCollected;
    }

    @Override
    public void setCaughtOffersIds(List<String> collectedIds) {
        gameRepository.setCaughtOfferIds(collectedIds);
    }

    @Override
    public void setObstaclesHitCount(int count) {
        gameRepository.setObstaclesHitCount(count);
    }

    @Override
    public List<RawOffer> getCaughtOffers() {
        return caughtOffers;
    }

    @Override
    public int playsLeftToPlay() {
        return gameRepository.getPlaysLeftInWindow();
    }

    @Override
    public void setViewPortSize(Size size) {
        viewPortSize = size;
    }

    @Override
    public void subscribeGameData(GameStatusSubscriber gameStatusSubscriber) {
        gameStatusSubscribers.add(gameStatusSubscriber);
    }

    @Override
    public void unSubscribeGameData(GameStatusSubscriber gameStatusSubscriber) {
        gameStatusSubscribers.remove(gameStatusSubscriber);
    }

    private void notifyGameStatusSubscribers(GamePlayStatus status) {
        // The flag is read while looping, before the post, so every listener in one pass gets the
        // same status.
        for (GameStatusSubscriber gameStatusSubscriber : gameStatusSubscribers) {
            if (shouldUpdateGameStatus) {
                handler.post(() -> gameStatusSubscriber.onGameStatusChanged(status));
            } else {
                handler.post(() -> gameStatusSubscriber.onGameStatusChanged(GamePlayStatus.GAME_TODAY_BUT_NOT_NOW));
            }
        }
    }

    @Override
    public void vibrate(long milliseconds, int amplitude) {
        // Does nothing on devices without a vibrator. Below API 26 only the duration is used and
        // the amplitude argument is ignored.
        if (!vibrator.hasVibrator()) {
            return;
        }
        // Android Version is Oreo or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (vibrator.hasAmplitudeControl()) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
            } else {
                // Device has no amplitude control so use the default amplitude
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        } else {
            vibrator.vibrate(milliseconds);
        }
    }

    @Override
    public void vibrate(VibrationPattern pattern, int repeat) {
        // Only API 26 and above vibrate here. Per VibrationEffect.createWaveform, repeat is an
        // index into the timings and -1 plays the pattern once.
        if (!vibrator.hasVibrator()) {
            return;
        }
        // Android Version is Oreo or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern.getTimings(), pattern.getAmplitudes(), repeat));
        }
    }

    @Override
    public void subscribeGameSessionData(GameSessionSubscriber gameSessionSubscriber) {
        gameSessionSubscribers = gameSessionSubscriber;
    }

    @Override
    public void unSubscribeGameSessionData(GameSessionSubscriber gameSessionSubscriber) {
        // Clears the current listener whatever argument is passed.
        gameSessionSubscribers = null;
    }

    @Override
    public void subscribeEndGameSessionData(EndGameSessionSubscriber gameSessionSubscriber) {
        gameEndSessionSubscribers = gameSessionSubscriber;
    }

    @Override
    public void unSubscribeEndGameSessionData(EndGameSessionSubscriber gameSessionSubscriber) {
        gameEndSessionSubscribers = null;
    }

    private void resetGameStateIfResetTimeReached() {
        // The stored reset time is a long that DateTimeUtils.getDate turns into a Date.
        long expectedDateSting = gameRepository.getExpectedGameResetTime();
        Date expectedDate = DateTimeUtils.getDate(expectedDateSting);
        Date currentDate = DateTimeUtils.getCurrentDate();
        // The branch runs only when now is strictly after that stored time.
        if (currentDate.after(expectedDate)) {
            DateTimeUtils.getFutureDayWithTime(
                    GameConstants.Configurations.DAYS_INTERVAL_TO_RESET_GAME,
                    GameConstants.Configurations.HOUR_OF_THE_DAY_TO_RESET_GAME
            );
        }
    }

    private GamePlayData prepareGamePlayData() {
        GameSessionConfig gameSessionConfig = gameRepository.getGameSessionConfig();
        int sessionDurationSeconds = gameSessionConfig.getSessionDuration();
        float hazardDropPercentage = gameSessionConfig.getHazardDropPercentage();
        // The hazard count is a percentage of the session length in seconds, truncated; 25% of 60
        // s gives 15, and 10% of 45 s gives 4 (from 4.5).
        int hazardTotalCount = (int) (hazardDropPercentage / 100f * sessionDurationSeconds);
        int hazardDropTimeSeconds = gameSessionConfig.getHazardDropTime();
        // Config times are in seconds and the factories take milliseconds, hence the
        // multiplication by 1000.
        List<IDroppable> hazards = GameElementsGeneratorFactory.getDroppableHazardList(context, viewPortSize, hazardTotalCount, hazardDropTimeSeconds * 1000);
        IPlayer player = GameElementsGeneratorFactory.getPlayer(viewPortSize, context);
        // Create the background Sprite
        Sprite background = GameElementsGeneratorFactory.getBackground(viewPortSize, context);
        // Dropping offers and the schedule start as null here; scheduleGame fills both.
        gamePlayData = new GamePlayData(
                player, background,
                sessionDurationSeconds * 1000,
                hazards,
                null, null, false
        );

        return gamePlayData;
    }

    private void scheduleGame() {
        Timber.d("GAME GameController.scheduleGame()");

        // Clearing first keeps repeated calls from piling up duplicate offers. Offers with a null
        // id are skipped, and a repository image, when present, overrides the droppable's bitmap.
        List<RawOffer> gameOffersForCurrentGameSession = gameRepository.getGameOffersForCurrentGameSession();
        droppingOffers.clear();
        int offerDropTime = gameRepository.getGameSessionConfig().getOfferDropTime();
        for (RawOffer rawOffer : gameOffersForCurrentGameSession) {
            String offerId = rawOffer.getOfferId();
            if (offerId != null) {
                IDroppable droppable = GameElementsGeneratorFactory.getDroppingOffer(context, rawOffer, offerDropTime * 1000);
                Bitmap gameOfferImage = gameRepository.getGameOfferImage(offerId);
                if (gameOfferImage != null) {
                    droppable.setBitmap(gameOfferImage);
                }

                droppingOffers.add(droppable);
            }
        }

        Timber.d("GAME GameController.scheduleGame() droppingOffers.size = %s", droppingOffers.size());
        // Size and random x are assigned only after the whole offer list is built.
        for (int i = 0; i < droppingOffers.size(); i++) {
            GameElementsGeneratorFactory.setDroppableDimensionsAndRandomSpawnX(context,
                    droppingOffers.get(i),
                    viewPortSize);
        }

        gamePlayData.setDroppingOffers(droppingOffers);

        // Offers and hazards share one map, so items due at the same millisecond end up in one
        // list under that key.
        HashMap<Long, List<IDroppable>> scheduledDroppables = new HashMap<>();
        //Add droppable offers
        scheduleDroppable(Objects.requireNonNull(gamePlayData.getDroppingOffers()), scheduledDroppables);

        //Add hazards
        scheduleDroppable(Objects.requireNonNull(gamePlayData.getHazards()), scheduledDroppables);

        gamePlayData.setScheduledDroppables(scheduledDroppables);
        gamePlayData.setShouldDisplayGamePractice(true);

    }

    private void scheduleDroppable(List<IDroppable> droppables, HashMap<Long, List<IDroppable>> scheduledDroppables) {
        // Splits the session into three equal windows and gives each window size/3 items, then
        // spreads the size%3 leftovers over the whole session. For a 30 s session with 7 items:
        // windows are 500–10000, 10001–20000 and 20001–30000 ms with 2 items each, and the 1
        // leftover may land anywhere from 0 to 30000.
        int loadInterval = gameRepository.getGameSessionConfig().getSessionDuration() * 1000;
        //The total droppable duration will be divided equally into 3 parts to ensure that the drop is evenly spread out.
        int iterationInterval = loadInterval / 3;
        //Number of droppables to be scheduled per iteration
        int dropPerIteration = droppables.size() / 3;

        //Drop times are multiples of 0.5 second, the first drop no earlier than 0.5 second after level begins
        int repeatInterval = GameConstants.Configurations.TIME_MULTIPLE_OF;
        //To keep track how many droppable have been scheduled
        int droppableIndex = 0;
        int minTime;
        int maxTime;
        int startIndex;
        for (int i = 1; i <= 3; i++) {
            //Define the time interval for each drop.
            maxTime = i * iterationInterval;
            startIndex = 1;
            // The first window starts at 500 ms; each later window starts 1 ms past the previous
            // window's end.
            minTime = (i == startIndex) ? repeatInterval : maxTime - iterationInterval + 1;
            for (int j = 1; j <= dropPerIteration; j++) {
                addDroppable(scheduledDroppables, getNextDropTime(minTime, maxTime, repeatInterval), droppables.get(droppableIndex));
                droppableIndex++;
            }
        }
        //These are for unfortunate scenarios when there can be left out droppables at the end of the iteration
        while (droppableIndex < droppables.size()) {
            maxTime = loadInterval;
            // Leftovers draw from 0, so they can be scheduled at time 0.
            addDroppable(scheduledDroppables, getNextDropTime(0, maxTime, repeatInterval), droppables.get(droppableIndex));
            droppableIndex++;
        }

    }

    private long getNextDropTime(long minTime, long maxTime, int repeatInterval) {
        // nextLong includes min and excludes max, and throws if min is not below max. The result
        // is floored to a multiple of repeatInterval, so 7321 becomes 7000 and 10001 becomes
        // 10000, which is below its own min.
        long time = ThreadLocalRandom.current().nextLong(minTime, maxTime);
        return time - (time % repeatInterval);
    }

    //Method to schedule droppable
    private void addDroppable(HashMap<Long, List<IDroppable>> droppables,
                              long time,
                              IDroppable droppable
    ) {
        // If there is already one or more droppable scheduled at the specified time then append the new droppable to the list
        // if not then create a new list and schedule the new droppable
        if (droppables.containsKey(time)) {
            // Appends to the existing list for that time, so a second item at 7000 ms joins the
            // first rather than replacing it.
            List<IDroppable> droppables1 = droppables.get(time);
            droppables1.add(droppable);
        } else {
            // This is the first instance of the time which means there is not list available.
            // Create a new list and schedule the new droppable
            List<IDroppable> newDroppables = new ArrayList<>();
            newDroppables.add(droppable);
            droppables.put(time, newDroppables);
        }
    }

    public interface GameStatusSubscriber {
        void onGameStatusChanged(GamePlayStatus status);
    }

    public interface GameSessionSubscriber {
        void onGameSessionChanged(Boolean success);
    }

    public interface EndGameSessionSubscriber {
        void onEndGameSessionChanged(Boolean success);
    }

    public enum GamePlayStatus {
        /**
         * No game available
         */
        NO_GAME,
        /**
         * Game available today but not right now
         */
        GAME_TODAY_BUT_NOT_NOW,
        /**
         * Game Available Now
         */
        GAME_NOW,
        /**
         * Already claim the offer today
         */
        ALREADY_CLAIM,
        /**
         * No play left in this window
         */
        NO_PLAY_LEFT
    }

    class GameAvailabilityObserver extends DisposableObserver<GamePlayStatus> {

        @Override
        public void onNext(GamePlayStatus status) {
            notifyGameStatusSubscribers(status);
        }

        @Override
        public void onError(Throwable e) {
            // Any failure of the availability check is reported to listeners as NO_GAME.
            notifyGameStatusSubscribers(GamePlayStatus.NO_GAME);
        }

        @Override
        public void onComplete() {

        }
    }

    class GameSessionObserver implements SingleObserver<Boolean> {

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onSuccess(Boolean shouldUpdateGameStatus) {
            if (gameSessionSubscribers != null) {
                GameController.this.shouldUpdateGameStatus = shouldUpdateGameStatus;
                handler.post(() -> {
                    if (gameSessionSubscribers != null) gameSessionSubscribers.onGameSessionChanged(shouldUpdateGameStatus);
                });
            }
        }

        @Override
        public void onError(Throwable e) {
            if (gameSessionSubscribers != null) {
                handler.post(() -> {
                    // A failed session start is reported as false.
                    if (gameSessionSubscribers != null) gameSessionSubscribers.onGameSessionChanged(false);
                });
            }
        }
    }

    class EndGameSessionObserver implements SingleObserver<Unit> {

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onSuccess(Unit unit) {
            // The claim is recorded in the repository and tracked in analytics only when the last
            // end request carried an offer id; the listener is then told true.
            if (isOfferToBeClaimedInLastEndGameSessionRequest) {
                gameRepository.setOfferClaimedInCurrentWindow();
                analyticsRepository.trackAction(
                        GameAnalyticDataKt.getClaimGameOffersAnalyticsData(offerIdToClaim),
                        false
                );
            }
            if (gameEndSessionSubscribers != null) {
                handler.post(() -> {
                    if (gameEndSessionSubscribers != null) gameEndSessionSubscribers.onEndGameSessionChanged(true);
                });
            }
        }

        @Override
        public void onError(Throwable e) {
            if (gameEndSessionSubscribers != null) {
                handler.post(() -> {
                    // On failure no claim is recorded and the listener gets false.
                    if (gameEndSessionSubscribers != null) gameEndSessionSubscribers.onEndGameSessionChanged(false);
                });
            }
        }
    }
}
