/*
 * Drives the app component's game controller and repository against the AppDriver backend, which
 * is created per test instance and stopped after each test. The first test steps through one play
 * window via the controller's three subscriptions, then builds a separate GameService over a fresh
 * GameDataStore to check how a claim is tied to its window. The second test stores offers whose
 * image URLs point at the backend, runs downloadGameAssets and collects its progress values or its
 * error.
 */
package com.dorredor.android.sydarex.gamification

import android.content.Context
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import com.dorredor.android.sydarex.datalayer.game.GameDataStore
import com.dorredor.android.sydarex.datalayer.game.GameService
import com.dorredor.android.sydarex.datalayer.offers.model.RawOffer
import com.dorredor.android.sydarex.dd.component.keystore.DDKeyStore
import com.dorredor.android.sydarex.domain.game.model.GamePlayWindow
import com.dorredor.android.sydarex.gamification.common.GameController.GamePlayStatus
import com.dorredor.android.sydarex.gamification.view.activity.gameplay.waitFor
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/** The game's rules on plays, claims and windows, and on preparing the offer images. */
@RunWith(RobolectricTestRunner::class)
class GameRulesTest {

    private val app = AppDriver()
    private val context = RuntimeEnvironment.getApplication() as SydarexApp

    @After
    fun stopBackend() = app.stop()

    /**
     * Each call builds a new GameDataStore over the named preferences, with DDKeyStore on the same
     * context.
     */
    private fun dataStore() = GameDataStore(
        SharedPreferencesDataStore(DDKeyStore(context), context.getSharedPreferences("sydarex_pref", Context.MODE_PRIVATE))
    )

    @Test
    fun aWindowGivesThreePlaysAndOneClaim() {
        val controller = context.component.gameController
        val repository = context.component.gameRepository
        // These start as null so that each waitFor returns only once a callback has set a value.
        var status: GamePlayStatus? = null
        var started: Boolean? = null
        var ended: Boolean? = null
        controller.subscribeGameData { status = it }
        controller.subscribeGameSessionData { started = it }
        controller.subscribeEndGameSessionData { ended = it }
        // started is reset to null before each session, so waitFor sees this session's answer and
        // not the previous one.
        fun start(): Boolean { started = null; controller.startGameSession(); return waitFor("the session") { started } }
        // The caught id is set before the session is ended with that same id; ended is reset first
        // for the same reason as started.
        fun claim(offerId: String): Boolean {
            ended = null
            controller.setCaughtOffersIds(mutableListOf(offerId))
            controller.endGameSession(offerId)
            return waitFor("the session's end") { ended }
        }

        // Subscribes with empty handlers only to trigger the start-up fetch. The wait that follows
        // uses takeIf, which turns false into null, so polling continues until isGameEnabled is
        // true.
        context.component.startupRepository.getStartupStatus().subscribe({}, {})
        waitFor("the game enabled") { context.component.configuration.isGameEnabled.takeIf { it } }
        // The refreshed windows arrive through subscribeGameData, and the resulting status is read
        // in the next assertion.
        controller.checkExpectedResetDateAndRefresh()
        assertEquals(GamePlayStatus.GAME_NOW, waitFor("the game windows") { status })
        assertEquals(3, repository.playsLeftInWindow)

        assertTrue(start())
        // The first allocated offer is claimed, and ended reports true.
        assertTrue(claim(repository.getGameSessionConfig()!!.offerAllocation[0]))
        assertTrue(repository.getIsOfferClaimedInCurrentWindow())
        // A second claim in the window: the replacement refuses it.
        assertTrue(start())
        // With the window already claimed, ending a session with the second offer reports false.
        assertFalse(claim(repository.getGameSessionConfig()!!.offerAllocation[1]))
        // The third start still succeeds. It uses up the last of the three plays, so the fourth
        // start is refused.
        assertTrue(start())
        assertEquals(0, repository.playsLeftInWindow)
        assertFalse(start())

        // The claim is the window's: the next one starts unclaimed.
        val store = dataStore()
        // This service shares its store with the assertions below and is pointed at the backend's
        // base URL.
        val service = GameService(Retrofit.Builder().baseUrl(app.backend.baseUrl()).build(), store)
        val window = repository.getCurrentGamePlayWindow()!!
        // The stored windows hold only the current one, so the claim made above counts.
        store.gamePlayWindows = listOf(window)
        assertTrue(service.getIsOfferClaimedInCurrentWindow())
        // The only change is an endAt one greater. The claim is then expected not to count, so a
        // claim is matched to its window by its exact bounds.
        store.gamePlayWindows = listOf(GamePlayWindow(window.startAt, window.endAt + 1))
        assertFalse(service.getIsOfferClaimedInCurrentWindow())
    }

    @Test
    fun theGameIsPreparedUnlessOverHalfTheOfferImagesFail() {
        // Each path becomes a RawOffer with id G0, G1 and so on, carrying a single Game Image at
        // the backend URL plus the path. The helper returns every progress value seen and any
        // error.
        fun download(vararg paths: String): Pair<List<Int>, Throwable?> {
            val store = dataStore()
            store.gameOffers = paths.mapIndexed { i, path ->
                Gson().fromJson(
                    """{"OfferId": "G$i", "Offer": {"Images": [{"Type": "Game Image", "URL": "${app.backend.baseUrl()}$path"}]}}""",
                    RawOffer::class.java
                )
            }
            val progress = mutableListOf<Int>()
            var error: Throwable? = null
            GameService(Retrofit.Builder().baseUrl(app.backend.baseUrl()).build(), store).downloadGameAssets()
                .subscribe({ progress += it }, { error = it })
            // The wait ends when progress reaches 100 or when an error arrives, whichever comes
            // first.
            waitFor("the images") { (progress.lastOrNull() == 100 || error != null).takeIf { it } }
            return progress to error
        }

        // One image in three is under missing/, which is not over half, so progress is expected to
        // reach 100 with no error.
        val (progress, error) = download("images/a.png", "images/b.png", "missing/c.png")
        assertEquals(null, error)
        assertEquals(100, progress.last())
        // Two images in three are under missing/, which is over half, so the download is expected
        // to fail with IllegalStateException.
        assertTrue(download("images/d.png", "missing/e.png", "missing/f.png").second is IllegalStateException)
    }
}
