/*
 * Presenter for the success screen that delegates to the injected game controller. It reads the
 * remaining play count and pushes it to the attached view. When the activity asks, it ends the
 * game session, passing an empty string to the controller.
 */
package com.dorredor.android.sydarex.gamification.view.activity

import com.dorredor.android.sydarex.domain.game.GameRepository
import com.dorredor.android.sydarex.gamification.common.GameController
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface
import com.dorredor.android.sydarex.ui.base.DDBasePresenter
import com.dorredor.android.sydarex.utils.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class GameSuccessPresenter<V : GameSuccessView>
@Inject
constructor(schedulerProvider: SchedulerProvider,
            compositeDisposable: CompositeDisposable,
            private val gameController: GameControllerInterface, private val gameRepository: GameRepository) :
        DDBasePresenter<V>(schedulerProvider, compositeDisposable),
        GameSuccessPresenterInterface<V>,
        GameController.EndGameSessionSubscriber {

    /**
     * Implements the controller's end-of-session callback without reacting to it.
     */
    override fun onEndGameSessionChanged(isSuccess: Boolean) {
        // No action needed when the game session ends
    }

    override fun onAttach(view: V) {
        super.onAttach(view)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun endGameSession() {
        gameController.endGameSession("")

    }

    override fun getGamePlayLeft() {
        // Throws if called before onAttach or after onDetach, because the view is asserted
        // non-null.
        view!!.setGamePlayLeft(gameController.playsLeftToPlay())
    }

}
