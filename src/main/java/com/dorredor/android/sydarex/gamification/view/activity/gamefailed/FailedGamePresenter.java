/*
 * Presents the screen shown after a failed game. On attach it passes the remaining plays to the
 * view and subscribes to the controller's end-session result. Play-again and exit record a
 * GameStatus before asking the controller to end the session, and onEndGameSessionChanged reads
 * that status back to pick the navigation, or shows an error when ending failed.
 */
package com.dorredor.android.sydarex.gamification.view.activity.gamefailed;

import androidx.lifecycle.MutableLiveData;

import com.dorredor.android.sydarex.gamification.common.GameController;
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;
import com.dorredor.android.sydarex.gamification.view.interfaces.IFailedGamePresenter;
import com.dorredor.android.sydarex.gamification.view.interfaces.IFailedGameView;

public class FailedGamePresenter implements IFailedGamePresenter, GameController.EndGameSessionSubscriber {

    private IFailedGameView mView;
    private GameControllerInterface mGameController;
    /**
     * The user's choice is kept here between the endGameSession request and its callback;
     * postValue applies it on the main thread later, so getValue sees it only once that post has
     * run.
     */
    private MutableLiveData<GameStatus> gameStatus = new MutableLiveData<>();

    enum GameStatus {
        PLAY_AGAIN, EXIT
    }

    public FailedGamePresenter(GameControllerInterface gameController) {
        mGameController = gameController;
    }

    @Override
    public void onAttach(IFailedGameView view) {

        this.mView = view;
        view.initTurnLeftSection(mGameController.playsLeftToPlay());
        mGameController.subscribeEndGameSessionData(this);
    }

    @Override
    public void playAgain() {
        gameStatus.postValue(GameStatus.PLAY_AGAIN);
        mGameController.endGameSession("");
    }

    @Override
    public void exitGame() {
        gameStatus.postValue(GameStatus.EXIT);
        mGameController.endGameSession("");
    }

    @Override
    public void quitGame() {
        // No status is recorded here, so a later successful callback matches neither branch and
        // navigates nowhere.
        mGameController.endGameSession("");
    }

    @Override
    public void onDetach() {
        mView = null;
        mGameController.unSubscribeEndGameSessionData(null);
    }

    @Override
    public void onEndGameSessionChanged(Boolean success) {
        if (success) {
            // On success the recorded choice decides the target: PLAY_AGAIN restarts, EXIT goes
            // back, and no recorded value does nothing.
            if (gameStatus.getValue() == GameStatus.PLAY_AGAIN)
                mView.navigateBackToGameStart();
            else if (gameStatus.getValue() == GameStatus.EXIT)
                mView.navigateBack();
        } else
            mView.showError();
    }
}
