/*
 * Settings for one game session within a play window; playsLeftInWindow is the only var, so it can
 * be updated in place.
 */
package com.dorredor.android.sydarex.domain.game.model

data class GameSessionConfig(
        val currentWindow: GamePlayWindow,
        var playsLeftInWindow: Int,
        val playsInCurrentWindow: Int,
        val playsSinceCampaignStarted: Int,
        val timeout: Int,
        val obstaclesPerSession: Int,
        val sessionDuration: Int,
        val hazardDropPercentage: Int,
        val hazardDropTime: Int,
        val offerDropTime: Int,
        val offerAllocation: List<String>,
        val sessionId: String
)
