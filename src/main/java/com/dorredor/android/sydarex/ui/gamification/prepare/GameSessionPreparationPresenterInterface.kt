package com.dorredor.android.sydarex.ui.gamification.prepare

import com.dorredor.android.sydarex.di.scope.PerActivity
import com.dorredor.android.sydarex.ui.base.DDBasePresenterInterface
import com.dorredor.android.sydarex.ui.base.DDBaseView

/**
 * One instance per activity scope. The outcome comes back through
 * GameSessionPreparationView.onGameSessionStarted.
 */
@PerActivity
interface GameSessionPreparationPresenterInterface<V : DDBaseView> :
    DDBasePresenterInterface<V> {

    /**
     * Ask the game controller to start a game session.
     */
    fun startGameSession()

}
