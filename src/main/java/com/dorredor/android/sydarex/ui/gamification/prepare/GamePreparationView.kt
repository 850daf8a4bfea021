package com.dorredor.android.sydarex.ui.gamification.prepare

import com.dorredor.android.sydarex.ui.base.DDBaseView

/**
 * Progress values are percentages, and the activity treats exactly 100 as download finished. A
 * download error and a general onError both lead to the same retry prompt.
 */
interface GamePreparationView : DDBaseView {

    /**
     * Update the game assets download progress.
     */
    fun onGameAssetsDownloadProgressUpdated(progress: Int)

    /**
     * Downloading game assets has failed, prompt the player if they want to retry downloading them.
     */
    fun onGameAssetsDownloadError()

    /**
     * Launch the game welcome activity
     *
     * @param isAlreadyPlayed true if the first game has already been played
     */
    fun checkIsFirstGamePlay(isAlreadyPlayed: Boolean)

    /**
     * Close the preparation screen.
     */
    fun onGameDisabled()
}
