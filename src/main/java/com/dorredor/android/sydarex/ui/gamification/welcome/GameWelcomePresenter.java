/*
 * Drives the game welcome screen. While attached, it listens to the game controller's status
 * updates and closes the view when the game is not available. It supplies the remaining turn count
 * and opens the terms URL from Configuration, recording an analytics action. Subscription happens
 * in onAttach and is undone in onDetach, so the controller holds this presenter only for the span
 * of one attached view.
 */
package com.dorredor.android.sydarex.ui.gamification.welcome;

import com.dorredor.android.sydarex.data.analytics.AnalyticData;
import com.dorredor.android.sydarex.data.analytics.AnalyticsManager;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.common.StringExtensionsKt;
import com.dorredor.android.sydarex.domain.game.GameRepository;
import com.dorredor.android.sydarex.gamification.common.GameController;
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;
import com.dorredor.android.sydarex.ui.base.DDBasePresenter;
import com.dorredor.android.sydarex.utils.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class GameWelcomePresenter<V extends GameWelcomeView> extends DDBasePresenter<V> implements
        GameWelcomePresenterInterface<V>, GameController.GameStatusSubscriber {

    private GameControllerInterface gameController;
    private GameRepository gameRepository;
    private Configuration configuration;

    @Inject
    public GameWelcomePresenter(SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable,
                                GameControllerInterface gameController,
                                GameRepository gameRepository,
                                Configuration configuration) {
        super(schedulerProvider, compositeDisposable);
        this.gameController = gameController;
        this.gameRepository = gameRepository;
        this.configuration = configuration;
    }

    /**
     * super.onAttach runs first, so getView is already set if the controller reports a status
     * while subscribing.
     */
    @Override
    public void onAttach(V view) {
        super.onAttach(view);
        gameController.subscribeGameData(this);
    }

    @Override
    public void onTermConditionClicked() {
        // The configured URL string is converted to an Android Uri before the view launches it.
        // The analytics action is tracked after navigation is requested.
        getView().navigateToUri(StringExtensionsKt.toAndroidUri(configuration.getGameTncUrl()));
        AnalyticsManager.trackAction(AnalyticData.GAME_TNC_SHOWN);
    }

    @Override
    public void vibrate() {
        gameController.vibrate(3000L, 25);
    }

    /**
     * Returns nothing and pushes the count into the view instead, so it needs an attached view.
     * The activity calls it right after onAttach.
     */
    @Override
    public void getGameTurnsLeftCount() {
        getView().initTurnLeftSection(gameController.playsLeftToPlay());
    }

    /**
     * Only NO_GAME and GAME_TODAY_BUT_NOT_NOW close the screen. Other statuses, for example
     * NO_PLAY_LEFT, leave it open.
     */
    @Override
    public void onGameStatusChanged(GameController.GamePlayStatus gameStatus) {
        if(gameStatus == GameController.GamePlayStatus.NO_GAME ||
                gameStatus == GameController.GamePlayStatus.GAME_TODAY_BUT_NOT_NOW) {
            getView().onGameDisabled();
        }
    }

    /**
     * Unsubscribes before super.onDetach, so no status callback arrives after the view reference
     * is released.
     */
    @Override
    public void onDetach() {
        gameController.unSubscribeGameData(this);
        super.onDetach();
    }
}
