/*
 * Asks the repository to start a game session and reports success as a Boolean. The result is true
 * only when the returned config has a non-blank session id and a non-empty offer allocation.
 */
package com.dorredor.android.sydarex.domain.game.usecase

import com.dorredor.android.sydarex.domain.game.GameRepository
import com.dorredor.android.sydarex.domain.game.model.GameSessionConfig
import io.reactivex.Single
import javax.inject.Inject

class StartGameSessionUseCase @Inject constructor(
    private val gameRepository: GameRepository
) {
    fun startGameSession(): Single<Boolean> =
        gameRepository.startGameSession()
            .map { gameSessionConfig -> (hasGameSessionStarted(gameSessionConfig)) }

    private fun hasGameSessionStarted(gameSessionConfig: GameSessionConfig): Boolean =
        gameSessionConfig.sessionId.isNotBlank() && gameSessionConfig.offerAllocation.isNotEmpty()
}
