/*
 * Keeps game session state in memory (counters, session config, play windows, offers and their
 * images) and persists two values in shared preferences. Those values are whether the first game
 * has been played and the end time of the window in which an offer was claimed. Claims are tracked
 * per window by storing that window's end timestamp. A later check compares it with the current
 * window's end, so a window with a different end reads as unclaimed. clearData resets only the two
 * persisted values and leaves every in-memory field as it is.
 */
package com.dorredor.android.sydarex.datalayer.game

import android.graphics.Bitmap
import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import com.dorredor.android.sydarex.datalayer.offers.model.RawOffer
import com.dorredor.android.sydarex.domain.game.model.GamePlayWindow
import com.dorredor.android.sydarex.domain.game.model.GameSessionConfig
import javax.inject.Inject
import timber.log.Timber

class GameDataStore @Inject constructor(
    private val sharedPreferencesDataStore: SharedPreferencesDataStore
) {
    var totalNumberOfGamesPlayed: Int = 0
    var gameSessionConfig: GameSessionConfig =
        GameSessionConfig(GamePlayWindow(0, 0), 0, 0, 0, 0, 0, 40, 0, 0, 0, emptyList(), "")
    var gamePlayWindows: List<GamePlayWindow> = emptyList()
    var gameOffers: List<RawOffer> = emptyList()
    var gameOfferImages: MutableMap<String, Bitmap> = mutableMapOf()

    var campaignId: String = ""
    var numberOfGamesPlayedToday: Int = 0
    var obstaclesHit: Int = 0
    var expectedGameResetTime: Long = 0
    var gameCampaignDay: Int = -1
    var offerIdsCaught: MutableList<String> = mutableListOf()

    /**
     * Overwrites any earlier stored end time, so only the most recent claimed window is
     * remembered.
     */
    fun setOfferClaimedInCurrentWindow(currentWindowEndAt: Long) {
        sharedPreferencesDataStore.setLong(
            OFFER_CLAIMED_IN_WINDOW_END_AT, currentWindowEndAt
        )
        Timber.d(
            "GAME GameDataStore.setOfferClaimedInCurrentWindow() " +
                    "set shared pref OFFER_CLAIMED_IN_WINDOW_END_AT = $currentWindowEndAt"
        )
    }

    /**
     * Returns true only on an exact match. For example, a stored 1000 with current 1000 gives
     * true, while current 2000 gives false.
     */
    fun getIsOfferClaimedInCurrentWindow(currentWindowEndAt: Long): Boolean {
        val offerClaimedInWindowEndAt =
            sharedPreferencesDataStore.retrieveLong(OFFER_CLAIMED_IN_WINDOW_END_AT)

        val claimed = offerClaimedInWindowEndAt == currentWindowEndAt

        Timber.d(
            "GAME GameDataStore.getIsOfferClaimedInCurrentWindow() " +
                    "get shared pref OFFER_CLAIMED_IN_WINDOW_END_AT = $offerClaimedInWindowEndAt, " +
                    "currentWindowEndAt = $currentWindowEndAt, so it returns $claimed"
        )

        return claimed
    }

    /**
     * Reads from the in-memory config, not preferences, so it reflects whatever config was last
     * assigned.
     */
    fun getPlaysLeftInWindow(): Int {
        val windowPlaysLeft = gameSessionConfig.playsLeftInWindow
        Timber.d("GAME GameDataStore.getPlaysLeftInWindow() returns $windowPlaysLeft")

        return windowPlaysLeft
    }

    fun setHasFirstGamePlayed(hasFirstGamePlayed: Boolean) {
        sharedPreferencesDataStore.setBoolean(
            HAS_FIRST_GAME_PLAYED, hasFirstGamePlayed
        )
        Timber.d(
            "GAME GameDataStore.setHasFirstGamePlayed() set shared pref hasFirstGamePlayed = $hasFirstGamePlayed"
        )
    }

    fun getHasFirstGamePlayed(): Boolean {
        val hasFirstGamePlayed =
            sharedPreferencesDataStore.retrieveBoolean(HAS_FIRST_GAME_PLAYED, false)
        Timber.d("GAME GameDataStore.getHasFirstGamePlayed() returns hasFirstGamePlayed = $hasFirstGamePlayed")

        return hasFirstGamePlayed
    }

    /**
     * After this runs, a claim check returns false for any window whose end is not 0L.
     */
    fun clearData() {
        sharedPreferencesDataStore.setBoolean(HAS_FIRST_GAME_PLAYED, false)
        sharedPreferencesDataStore.setLong(OFFER_CLAIMED_IN_WINDOW_END_AT, 0L)
    }

    companion object {
        // Shared preference keys
        const val HAS_FIRST_GAME_PLAYED = "c630e3f0-31c5-452d-8056-c13ebf502881"
        const val OFFER_CLAIMED_IN_WINDOW_END_AT = "41a0a8be-1a32-11eb-adc1-0242ac120002"
    }
}
