/*
 * Relays game session start results from the game controller to the view. The presenter registers
 * as a session subscriber in onAttach and unregisters in onDetach. startGameSession asks the
 * controller to begin, and onGameSessionChanged forwards the boolean result.
 */
package com.dorredor.android.sydarex.ui.gamification.prepare

import com.dorredor.android.sydarex.domain.game.GameRepository
import com.dorredor.android.sydarex.gamification.common.GameController
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface
import com.dorredor.android.sydarex.ui.base.DDBasePresenter
import com.dorredor.android.sydarex.utils.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class GameSessionPreparationPresenter<V : GameSessionPreparationView> @Inject constructor(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    private val gameController: GameControllerInterface,
    private val gameRepository: GameRepository
) :
    DDBasePresenter<V>(schedulerProvider, compositeDisposable),GameSessionPreparationPresenterInterface<V>,
    GameController.GameSessionSubscriber {

        override fun onAttach(view: V) {
            super.onAttach(view)
            gameController.subscribeGameSessionData(this)
        }

        /**
         * Unsubscribing first means results that arrive after detach are no longer delivered to
         * this presenter.
         */
        override fun onDetach() {
            gameController.unSubscribeGameSessionData(this)
            super.onDetach()
        }

    override fun startGameSession() {
        gameController.startGameSession()
    }

    /**
     * Forwards true or false unchanged; the view decides whether to open gameplay or show the
     * error dialog.
     */
    override fun onGameSessionChanged(sessionStatus: Boolean) {
        view!!.onGameSessionStarted(sessionStatus)
    }
}
