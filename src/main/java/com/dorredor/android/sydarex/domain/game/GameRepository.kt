/*
 * Contract for the game data source. Setup, session start and end, and asset download are reactive
 * calls. Synchronous getters and setters cover play windows, session config, offers, hit counts
 * and claim state kept between those calls.
 */
package com.dorredor.android.sydarex.domain.game

import android.graphics.Bitmap
import com.dorredor.android.sydarex.datalayer.offers.model.RawOffer
import com.dorredor.android.sydarex.domain.game.model.GamePlayWindow
import com.dorredor.android.sydarex.domain.game.model.GameSessionConfig
import io.reactivex.Observable
import io.reactivex.Single

interface GameRepository {

    fun gameSetup(): Single<List<GamePlayWindow>>

    fun startGameSession(): Single<GameSessionConfig>

    /**
     * offerIdToClaim is nullable, so a session can end without naming an offer.
     */
    fun endGameSession(offerIdToClaim: String?): Single<Unit>

    fun clearGameData()

    fun downloadGameAssets(): Observable<Int>

    fun getGameOfferImage(offerID: String): Bitmap?

    fun setObstaclesHitCount(number: Int)

    fun setCaughtOfferIds(offerIds: List<String>)

    fun getGamePlayWindows(): List<GamePlayWindow>

    /**
     * Nullable, as is getGameSessionConfig, so callers must handle there being no current window
     * or config.
     */
    fun getCurrentGamePlayWindow(): GamePlayWindow?

    fun getGameSessionConfig(): GameSessionConfig?

    fun getExpectedGameResetTime(): Long

    var hasFirstGamePlayed: Boolean

    val gameOffersForToday: List<RawOffer>

    val gameOffersForCurrentGameSession: List<RawOffer>

    val gameCampaignDay: Int

    val gameCampaignID: String

    val playsLeftInWindow: Int

    fun getIsOfferClaimedInCurrentWindow(): Boolean

    fun setOfferClaimedInCurrentWindow()
}
