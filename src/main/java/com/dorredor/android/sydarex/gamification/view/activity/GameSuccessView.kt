/*
 * Lets the presenter push the remaining play count to the screen.
 */
package com.dorredor.android.sydarex.gamification.view.activity

import com.dorredor.android.sydarex.ui.base.DDBaseView

interface GameSuccessView: DDBaseView {

    fun setGamePlayLeft(count: Int)
}
