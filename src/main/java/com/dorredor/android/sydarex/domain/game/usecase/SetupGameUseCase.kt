/*
 * Decides whether the game can be played right now by checking the current time against the play
 * windows that the repository returns. Each emitted list maps to GAME_NOW if any window contains
 * the moment of mapping, and to GAME_TODAY_BUT_NOT_NOW otherwise, including when the list is
 * empty.
 */
package com.dorredor.android.sydarex.domain.game.usecase

import com.dorredor.android.sydarex.domain.game.GameRepository
import com.dorredor.android.sydarex.domain.game.model.GamePlayWindow
import com.dorredor.android.sydarex.gamification.common.GameController.GamePlayStatus
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

class SetupGameUseCase @Inject constructor(
    private val gameRepository: GameRepository
) {
    fun checkGamePlayWindows(): Observable<GamePlayStatus> =
        gameRepository.gameSetup()
            .toObservable()
            .map { gamePlayWindows -> canGameBePlayedNow(gamePlayWindows) }

    private fun canGameBePlayedNow(gamePlayWindows: List<GamePlayWindow>): GamePlayStatus {

        Timber.d("SetupGameUseCase.canGameBePlayedNow() gamePlayWindows = $gamePlayWindows")

        val now = System.currentTimeMillis() // "Unix timestamp in milli-second"

        gamePlayWindows.forEach { gamePlayWindow ->
            if (gamePlayWindow.startAt <= now && now < gamePlayWindow.endAt) {
                Timber.d("SetupGameUseCase.canGameBePlayedNow() returns GAME_NOW")
                return GamePlayStatus.GAME_NOW
            }
        }
        Timber.d("SetupGameUseCase.canGameBePlayedNow() returns GAME_TODAY_BUT_NOT_NOW")
        return GamePlayStatus.GAME_TODAY_BUT_NOT_NOW
    }
}
