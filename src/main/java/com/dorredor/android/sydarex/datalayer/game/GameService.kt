/*
 * Keeps game state for a campaign by calling three game endpoints through Retrofit and storing
 * their results in a shared GameDataStore. Most getters read straight from that store, so they
 * return fresh data only after gameSetup or startGameSession has been subscribed to and has
 * succeeded. The usual order is setup, then asset download, then start session, then play (which
 * records caught offers and obstacle hits), then end session. That last call sends the recorded
 * values back to the server. Offer images are fetched with Picasso into the same store, and
 * progress is reported as a percentage through a BehaviorSubject.
 */
package com.dorredor.android.sydarex.datalayer.game

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.datalayer.game.mapper.getCampaignIdNotNull
import com.dorredor.android.sydarex.datalayer.game.mapper.gameGameCampaignDayNotNull
import com.dorredor.android.sydarex.datalayer.game.mapper.getGameOffersNotNull
import com.dorredor.android.sydarex.datalayer.game.mapper.getGamePlayWindowsNotNull
import com.dorredor.android.sydarex.datalayer.game.mapper.getPlaysLeftInWindowNotNull
import com.dorredor.android.sydarex.datalayer.game.mapper.getGameSessionConfig
import com.dorredor.android.sydarex.datalayer.game.model.EndGameSessionRequest
import com.dorredor.android.sydarex.datalayer.game.model.GameSetupResponse
import com.dorredor.android.sydarex.datalayer.game.model.StartGameSessionResponse
import com.dorredor.android.sydarex.datalayer.offers.model.RawOffer
import com.dorredor.android.sydarex.domain.game.GameRepository
import com.dorredor.android.sydarex.domain.game.model.GamePlayWindow
import com.dorredor.android.sydarex.domain.game.model.GameSessionConfig
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import timber.log.Timber

/**
 * Serves as the GameRepository. Its state lives in gameDataStore and in the download subject, not
 * in the Retrofit client.
 */
class GameService @Inject constructor(
    accessAuthRetrofit: Retrofit,
    private val gameDataStore: GameDataStore
) : GameRepository {

    /**
     * Built from the Retrofit instance that was injected with access auth, so every game request
     * goes through that instance's configuration.
     */
    private val accessAuthGameClient: GameClient = accessAuthRetrofit.create(GameClient::class.java)

    // region RxJava Observable/Subjects
    private var gameAssetsSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    override val gameCampaignID: String
        get() = gameDataStore.campaignId

    override val gameCampaignDay: Int
        get() = gameDataStore.gameCampaignDay

    /**
     * Does nothing when no play window is current. Otherwise the claim is recorded against that
     * window's endAt, so each window has its own flag.
     */
    override fun setOfferClaimedInCurrentWindow() {
        getCurrentGamePlayWindow()?.let { gameDataStore.setOfferClaimedInCurrentWindow(it.endAt) }
    }

    /**
     * Returns false when no window is current, and also when nothing has been stored for the
     * current window's endAt.
     */
    override fun getIsOfferClaimedInCurrentWindow(): Boolean {
        return getCurrentGamePlayWindow()?.let { gameDataStore.getIsOfferClaimedInCurrentWindow(it.endAt) } ?: false
    }

    override val playsLeftInWindow: Int get() = gameDataStore.getPlaysLeftInWindow()

    override var hasFirstGamePlayed: Boolean
        get() = gameDataStore.getHasFirstGamePlayed()
        set(isPlayed) {
            gameDataStore.setHasFirstGamePlayed(isPlayed)
        }

    override fun setCaughtOfferIds(offerIds: List<String>) {
        gameDataStore.offerIdsCaught = offerIds as MutableList<String>
        Timber.d("GAME GameService.setCaughtOfferIds() set gameDataStore.offerIdsCaught = ${offerIds.joinToString()}")
    }

    override fun setObstaclesHitCount(number: Int) {
        gameDataStore.obstaclesHit = number
        Timber.d("GAME GameService.setObstaclesHitCount() set gameDataStore.obstaclesHit = $number")
    }

    /**
     * All store writes happen inside map, so they run only after a response arrives and the stream
     * is subscribed. A failed call leaves the earlier stored values in place.
     */
    override fun gameSetup(): Single<List<GamePlayWindow>> =
        accessAuthGameClient.gameSetup()
            .map {
                with(gameDataStore) {
                    val campaignId = it.getCampaignIdNotNull()
                    Timber.d("GAME GameService.gameSetup() set gameDataStore.campaignId = $campaignId")
                    this.campaignId = campaignId

                    val gameGameCampaignDay = it.gameGameCampaignDayNotNull()
                    Timber.d("GAME GameService.gameSetup() set gameDataStore.gameCampaignDay = $gameGameCampaignDay")
                    this.gameCampaignDay = gameGameCampaignDay

                    val gameOffers = it.getGameOffersNotNull()
                    Timber.d("GAME GameService.gameSetup() set gameDataStore.gameOffers = ${gameOffers.joinToString { it.offerId.toString() }}")
                    this.gameOffers = gameOffers

                    val gamePlayWindows = it.getGamePlayWindowsNotNull()
                    Timber.d("GAME GameService.gameSetup() set gameDataStore.gamePlayWindows = ${gamePlayWindows.joinToString()}")
                    this.gamePlayWindows = gamePlayWindows

                    // Writes playsLeftInWindow into the session config object held by the store,
                    // not into a separate store field.
                    with(this.gameSessionConfig) {
                        val playsLeftInWindow = it.getPlaysLeftInWindowNotNull()
                        Timber.d("GAME GameService.gameSetup() set gameDataStore.playsLeftInWindow = $playsLeftInWindow")
                        this.playsLeftInWindow = playsLeftInWindow
                    }
                }

                // Returns the windows read back from the store after they were written, rather
                // than the local value.
                gameDataStore.gamePlayWindows
            }
            .cacheAndThreadSafely()
            .mapErrorToDomainException()

    override fun getGamePlayWindows(): List<GamePlayWindow> = gameDataStore.gamePlayWindows

    /**
     * Each window is a half-open interval. With startAt 1000 and endAt 2000, a time of 1000
     * matches and a time of 2000 does not. find returns the first match in list order, or null.
     */
    override fun getCurrentGamePlayWindow(): GamePlayWindow? {
        val currentTimeMillis = System.currentTimeMillis()
        return getGamePlayWindows().find {
            (it.startAt <= currentTimeMillis) && (currentTimeMillis < it.endAt)
        }
    }

    override val gameOffersForToday: List<RawOffer> get() = gameDataStore.gameOffers

    /**
     * Starts one Picasso load per offer that has an offerId and a "Game Image" URL, then returns
     * the subject at once. Progress values arrive later from the Picasso callbacks.
     */
    override fun downloadGameAssets(): Observable<Int> {
        gameAssetsSubject = BehaviorSubject.create()
        var failedCount = 0

        // Clears the images left from any earlier download, so the percentage counts only this
        // run's images.
        gameDataStore.gameOfferImages.clear()

        val gameOffersForToday = this.gameOffersForToday
        // Half the offer count, rounded down. With 5 offers it is 2, so the third failure ends the
        // stream with an error. With 0 offers no load starts and nothing is emitted.
        val retryThreshold: Int = (gameOffersForToday.size * 0.5).toInt()

        Timber.d("GAME GameService.downloadGameAssets() gameOffersForToday.size = ${gameOffersForToday.size}" +
                ", retryThreshold = $retryThreshold")

        gameOffersForToday.forEach { rawOffer ->
            val offerId = rawOffer.offerId ?: return@forEach

            rawOffer.offer?.images
                ?.find { it.type == "Game Image" }
                ?.url
                ?.let { offerImageUrl ->
                    object : Target {
                        // A null bitmap is ignored. It adds nothing to the progress count and
                        // emits nothing.
                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            if (bitmap != null) {
                                gameDataStore.gameOfferImages[offerId] = bitmap

                                val calculateDownloadPercentage = calculateDownloadPercentage()

                                Timber.d("GAME GameService.downloadGameAssets() onBitmapLoaded offerID = $offerId, " +
                                        "calculateDownloadPercentage = $calculateDownloadPercentage")

                                gameAssetsSubject.onNext(calculateDownloadPercentage)
                            }
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                            failedCount++

                            Timber.d("GAME GameService.downloadGameAssets() onBitmapFailed offerID = $offerId, " +
                                    "failedCount = $failedCount, retryThreshold = $retryThreshold, exception = $e")

                            // Emits the error only on the failure that first goes past the
                            // threshold. Once a subject has errored, RxJava ignores any later
                            // onNext calls on it.
                            if (failedCount == retryThreshold + 1) {
                                Timber.d("GAME GameService.downloadGameAssets() Too many game assets failed to download.")
                                gameAssetsSubject.onError(IllegalStateException("Too many game assets failed to download."))
                            } else {
                                gameAssetsSubject.onNext(calculateDownloadPercentage())
                            }
                        }

                        // Counts both loaded images and failures as finished. With 4 offers, 2
                        // loaded and 1 failed, the result is (2+1)*100/4 = 75. Offers skipped for
                        // lacking an id or a URL still count in the divisor.
                        private fun calculateDownloadPercentage() =
                            (((gameDataStore.gameOfferImages.size + failedCount) * 100.0) / gameOffersForToday.size).toInt()

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                            Timber.d("GameService onPrepareLoad() offerID = $offerId")
                        }
                    }.let {
                        // The target object is also used as the request tag, which pairs each load
                        // with its own callback.
                        Picasso.get().load(offerImageUrl).tag(it).into(it)
                    }
                }
        }

        return gameAssetsSubject
    }

    /**
     * Replaces the stored session config with the one built from the response, and returns the
     * value read back from the store.
     */
    override fun startGameSession(): Single<GameSessionConfig> =
        accessAuthGameClient.startGameSession()
            .map {
                with(gameDataStore) {
                    gameSessionConfig = it.getGameSessionConfig()
                }

                gameDataStore.gameSessionConfig
            }
            .cacheAndThreadSafely()
            .mapErrorToDomainException()

    override fun getGameSessionConfig(): GameSessionConfig = gameDataStore.gameSessionConfig

    /**
     * Reads obstaclesHit and offerIdsCaught when this method is called, so the setters must be
     * called before it. offerIdToClaim may be null.
     */
    override fun endGameSession(offerIdToClaim: String?): Single<Unit> =
        accessAuthGameClient.endGameSession(
            EndGameSessionRequest(
                offerIdToClaim,
                gameDataStore.obstaclesHit,
                gameDataStore.offerIdsCaught
            )
        )
            .cacheAndThreadSafely()
            .mapErrorToDomainException()

    /**
     * Returns null when no image was stored for that id, for example after a failed or skipped
     * download.
     */
    override fun getGameOfferImage(offerID: String): Bitmap? = gameDataStore
        .gameOfferImages
        .takeIf { it.containsKey(offerID) }
        ?.let { gameDataStore.gameOfferImages[offerID] }

    /**
     * Keeps the order of gameOffers, not the order of offerAllocation. Offers with no match in the
     * allocation are dropped.
     */
    override val gameOffersForCurrentGameSession: List<RawOffer> get() {
        val offerAllocation = getGameSessionConfig().offerAllocation

        Timber.d("GAME GameService.getGameOffersForCurrentGameSession() offerAllocation = ${offerAllocation.joinToString()}")

        return gameDataStore.gameOffers.filter { offerAllocation.contains(it.offerId) }
    }

    override fun getExpectedGameResetTime(): Long = gameDataStore.expectedGameResetTime

    override fun clearGameData() = gameDataStore.clearData()

    // region Retrofit Clients
    interface GameClient {
        // Returns campaign id, campaign day, offers, play windows and plays left, which gameSetup
        // copies into the store.
        @GET("digital/flybuysappbff/v1/members/me/game")
        fun gameSetup(): Single<GameSetupResponse>

        // Uses the same path as startGameSession, and the HTTP method tells the two apart: PATCH
        // ends a session and POST starts one.
        @PATCH("digital/flybuysappbff/v1/members/me/game/session")
        fun endGameSession(@Body endGameSessionRequest: EndGameSessionRequest): Single<Unit>

        @POST("digital/flybuysappbff/v1/members/me/game/session")
        fun startGameSession(): Single<StartGameSessionResponse>
    }
    // endregion
}
