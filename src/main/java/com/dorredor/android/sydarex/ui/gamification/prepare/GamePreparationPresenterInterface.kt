package com.dorredor.android.sydarex.ui.gamification.prepare

import com.dorredor.android.sydarex.data.analytics.GameLaunchType
import com.dorredor.android.sydarex.di.scope.PerActivity
import com.dorredor.android.sydarex.ui.base.DDBasePresenterInterface
import com.dorredor.android.sydarex.ui.base.DDBaseView

/**
 * One presenter exists per activity scope. Results come back through GamePreparationView callbacks
 * rather than return values.
 */
@PerActivity
interface GamePreparationPresenterInterface<V : DDBaseView> : DDBasePresenterInterface<V> {

    /**
     * Ask the game controller to vibrate the device.
     */
    fun vibrate()

    /**
     * Send the game launch analytics.
     */
    fun sendAnalytics(launchType: GameLaunchType)

    /**
     * Start downloading game assets and notify view when downloading progresses or fails.
     */
    fun prepareGame()

    /**
     * Gets the first game played status from the repository.
     */
    fun checkIsFirstGamePlay()

    /**
     * Sets the first game played status in the repository.
     */
    fun setFirstGamePlayed(isAlreadyPlayed: Boolean)
}
