/*
 * Adds the two game calls the success activity makes on its presenter to the base presenter
 * contract, with one instance per activity.
 */
package com.dorredor.android.sydarex.gamification.view.activity

import com.dorredor.android.sydarex.di.scope.PerActivity
import com.dorredor.android.sydarex.ui.base.DDBasePresenterInterface
import com.dorredor.android.sydarex.ui.base.DDBaseView

/**
 * Scoped per activity.
 */
@PerActivity
interface GameSuccessPresenterInterface<V : DDBaseView> : DDBasePresenterInterface<V> {

    fun endGameSession()
    fun getGamePlayLeft()
}
