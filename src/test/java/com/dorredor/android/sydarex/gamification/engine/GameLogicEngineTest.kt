/*
 * Assembles the game engine the way the game play module does. A GameDataStore is preloaded with
 * three offers and a session config, a GameService and GameController are built over it, and the
 * module's generated factories supply the movement constraints and the engine. The tests never run
 * a real clock: runUntil calls update(time, 20) step by step and records each new droppable. The
 * listener writes collisions and the end-of-session counts into fields that JUnit creates afresh
 * for each test.
 */
package com.dorredor.android.sydarex.gamification.engine

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import android.view.View
import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import com.dorredor.android.sydarex.datalayer.game.GameDataStore
import com.dorredor.android.sydarex.datalayer.game.GameService
import com.dorredor.android.sydarex.datalayer.offers.model.RawOffer
import com.dorredor.android.sydarex.dd.component.keystore.DDKeyStore
import com.dorredor.android.sydarex.domain.game.model.GamePlayWindow
import com.dorredor.android.sydarex.domain.game.model.GameSessionConfig
import com.dorredor.android.sydarex.gamification.animation.impls.SequenceAnimation
import com.dorredor.android.sydarex.gamification.animation.impls.TextureAnimation
import com.dorredor.android.sydarex.gamification.common.GameController
import com.dorredor.android.sydarex.gamification.di.GamePlayModule
import com.dorredor.android.sydarex.gamification.di.GamePlayModule_GameLogicEngineFactory
import com.dorredor.android.sydarex.gamification.di.GamePlayModule_GamePlayMovementContstrainProviderFactory
import com.dorredor.android.sydarex.gamification.engine.impls.GameLogicEngine
import com.dorredor.android.sydarex.gamification.engine.interfaces.IGameLogicListener
import com.dorredor.android.sydarex.gamification.model.enums.DropType
import com.dorredor.android.sydarex.gamification.model.impls.DroppingSprite
import com.dorredor.android.sydarex.gamification.model.impls.Sprite
import com.dorredor.android.sydarex.gamification.model.interfaces.IDroppable
import com.dorredor.android.sydarex.gamification.util.Vector2D
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import stubs.device.AndroidKeyStoreStandIn
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The game's rules as the game play screen joins them: controller, module's constraints, engine. */
@RunWith(RobolectricTestRunner::class)
class GameLogicEngineTest {

    /**
     * The controller and the constraints share this 1080 x 1920 viewport, so every position below
     * is in these pixels.
     */
    private val viewPort = Size(1080, 1920)
    /**
     * Pairs of the first tick time at which a droppable was seen and the droppable itself, filled
     * only by runUntil.
     */
    private val spawns = mutableListOf<Pair<Long, IDroppable>>()
    private val collisions = mutableListOf<IDroppable>()
    /**
     * Stays null until onGameSessionEnded reports the hazard and offer counts.
     */
    private var ended: Pair<Int, Int>? = null
    private val listener = object : IGameLogicListener {
        override fun onGameSessionEnded(numOfDroppedHazards: Int, numOfDroppedOffers: Int) {
            ended = numOfDroppedHazards to numOfDroppedOffers
        }
        override fun onPlayerDidCollideWithDropping(dropping: IDroppable) { collisions += dropping }
        override fun onGameSessionStarted() {}
    }

    /** A 30 s session with 20 % hazards (6) and three offers, each falling in 4 s. */
    private fun engineAndController(): Pair<GameLogicEngine, GameController> {
        AndroidKeyStoreStandIn.install()
        val context = RuntimeEnvironment.getApplication()
        val preferences = context.getSharedPreferences("sydarex_pref", Context.MODE_PRIVATE)
        val dataStore = GameDataStore(SharedPreferencesDataStore(DDKeyStore(context), preferences))
        val offerIds = listOf("o1", "o2", "o3")
        // The same three ids are the stored offers and the config's allocation, so each allocated
        // id has a matching RawOffer.
        dataStore.gameOffers = offerIds.map { RawOffer(it, null, null, null, null, false, null) }
        // The window runs from 0 to Long.MAX_VALUE, so it covers any clock time.
        dataStore.gameSessionConfig = GameSessionConfig(GamePlayWindow(0, Long.MAX_VALUE), 3, 0, 0, 60, 6, 30, 20, 4, 4, offerIds, "s1")
        val service = GameService(Retrofit.Builder().baseUrl("http://localhost/").build(), dataStore)
        // The controller gets the service, and every later constructor argument is null.
        val controller = GameController(context, service, null, null, null, null, null)
        controller.setViewPortSize(viewPort)
        val module = GamePlayModule(context, View(context))
        val constraints = GamePlayModule_GamePlayMovementContstrainProviderFactory.gamePlayMovementContstrainProvider(module, viewPort)
        val engine = GamePlayModule_GameLogicEngineFactory.gameLogicEngine(module, controller, constraints)
        engine.setGameLogicListener(listener)
        engine.initialise()
        return engine to controller
    }

    /** Ticks the engine every 20 ms up to the given time, noting when each droppable appears. */
    private fun GameLogicEngine.runUntil(from: Long, until: Long) {
        // The loop includes until itself, so runUntil(0, 30_000) makes 1501 ticks.
        var t = from
        while (t <= until) {
            update(t, 20)
            // The check uses identity (===), so each droppable is recorded once, at the first tick
            // on which it is among the sprites.
            sprites.filterIsInstance<IDroppable>().filter { d -> spawns.none { it.second === d } }.forEach { spawns += t to it }
            t += 20
        }
    }

    @Test
    fun hazardsAndOffersDropInEachThirdOfTheSessionAndStopReportsTheirCounts() {
        val (engine, controller) = engineAndController()
        // The engine uses the schedule the controller built from the stored config.
        engine.startSpawning(controller.gamePlayData.scheduledDroppables)

        engine.runUntil(0, 30_000)
        // stop is what reports the counts: 6 hazards and 3 offers.
        engine.stop()

        assertEquals(6 to 3, ended)
        // Every spawn falls between 500 ms and the end of the 30 s session.
        assertTrue(spawns.all { it.first in 500 until 30_000 })
        for (third in 0..2) {
            // Integer division by 10_000 puts each spawn time into a third of the session; for
            // example, 12_340 ms falls in third 1. The six hazards are expected two per third and
            // the three offers one per third.
            val inThird = spawns.filter { it.first / 10_000 == third.toLong() }.map { it.second.type }
            assertEquals("hazards in third $third", 2, inThird.count { it == DropType.Hazard })
            assertEquals("offers in third $third", 1, inThird.count { it == DropType.Opportunity })
        }
    }

    @Test
    fun aDropOverThePlayerCollidesOnceAndOneElsewhereFallsOffTheScreen() {
        val (engine, controller) = engineAndController()
        val data = controller.gamePlayData
        val player = data.player!!
        val hazard = data.hazards!!.first()
        val offer = data.droppingOffers!!.first() as DroppingSprite
        // The player rests at the left bound; the hazard falls onto it, the offer at the right edge.
        player.setPosition(Vector2D(-player.size.width * 0.1f, player.position.y))
        (hazard as DroppingSprite).spawnX = 0
        offer.spawnX = viewPort.width - offer.size.width
        // This schedule replaces the controller's: both droppables appear at 500 ms.
        engine.startSpawning(hashMapOf(500L to listOf<IDroppable>(hazard, offer)))

        // 6 s covers the 500 ms start plus the 4 s fall, with time to spare for leaving the
        // screen.
        engine.runUntil(0, 6_000)

        // The hazard is reported exactly once and is then no longer collidable, so it cannot be
        // hit again.
        assertEquals(listOf<IDroppable>(hazard), collisions)
        assertFalse(hazard.isCollidable)
        // The offer was never hit, so it stays collidable, and it is removed from the sprites once
        // it has fallen off the screen.
        assertTrue(offer.isCollidable)
        assertFalse(engine.sprites.contains(offer))
    }

    @Test
    fun aTiltMovesThePlayerUntilTheEdgeOfThePlayStopsIt() {
        val (engine, controller) = engineAndController()
        val player = controller.gamePlayData.player!!
        val start = player.position.x
        val width = player.size.width

        // Tilted to the left (a negative reading) the cart runs right at 500 px/s per unit.
        engine.onAccelerationChanged(-2f)
        engine.update(0, 100)
        // 2 units x 500 px/s x 0.1 s = 100 px to the right.
        assertEquals(start + 100, player.position.x, 1f)
        // A 10 s step would carry the player well past the screen. The constraint holds it at the
        // width minus 0.9 of its own width, so it may overhang by 10 %, and it sets the horizontal
        // velocity to zero.
        engine.update(100, 10_000)
        assertEquals(viewPort.width - width * 0.9f, player.position.x, 1f)
        assertEquals(0f, player.velocity.x)

        engine.onAccelerationChanged(2f)
        engine.update(10_100, 10_000)
        // The opposite reading sends the player to the mirror-image bound at minus 10 % of its
        // width.
        assertEquals(-width * 0.1f, player.position.x, 1f)
    }

    @Test
    fun aSequenceOfTextureAnimationsEndsAfterItsLast() {
        // A 1 x 1 frame is enough, since only the ending of the sequence is checked.
        val frame = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val sprite = Sprite(frame, Vector2D(0f, 0f), Size(1, 1))
        val ended = CountDownLatch(1)
        // each runs no tick: the next one starts from the callback of the one before
        val textures = List(2) { TextureAnimation(listOf(frame), 25, 0, false) }
        sprite.runAnimation(SequenceAnimation(textures)) { ended.countDown() }
        // Passes only if the sequence's end callback fires within 2 s, after both animations, with
        // no engine ticking.
        assertTrue(ended.await(2, TimeUnit.SECONDS))
    }
}
