package com.dorredor.android.sydarex.gamification.view.activity

import com.dorredor.android.sydarex.di.scope.PerActivity
import com.dorredor.android.sydarex.ui.base.DDBasePresenterInterface
import com.dorredor.android.sydarex.ui.base.DDBaseView

/**
 * Scoped per activity. Because V is contravariant, a presenter for a wider view type also fits a
 * narrower one.
 */
@PerActivity
interface GameSuccessPresenterInterface<in V : DDBaseView> : DDBasePresenterInterface<V> {

    fun endGameSession()
    /**
     * Returns nothing. The result reaches the view through setGamePlayLeft.
     */
    fun getGamePlayLeft()
}
