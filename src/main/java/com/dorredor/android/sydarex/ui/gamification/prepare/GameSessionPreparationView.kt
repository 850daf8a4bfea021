package com.dorredor.android.sydarex.ui.gamification.prepare

import com.dorredor.android.sydarex.ui.base.DDBaseView

/**
 * A false result means the session failed to start. The activity then shows a dialog and closes.
 */
interface GameSessionPreparationView : DDBaseView {

    /**
     * Called when the game session start has finished.
     * If the session started successfully, start game play activity
     */
    fun onGameSessionStarted(isSessionStartedSuccessfully: Boolean)
}
