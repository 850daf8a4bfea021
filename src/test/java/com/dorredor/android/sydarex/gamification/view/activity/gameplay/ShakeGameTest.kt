/*
 * Plays the whole shake-to-claim journey under Robolectric against the AppDriver backend.
 * Accelerometer events are pushed through the shadow SensorManager, and each next screen is opened
 * from the intent the current screen started. waitFor, defined here for the other game tests as
 * well, advances the main looper's clock while polling. During play the test reads the engine's
 * sprites every 16 ms frame and tilts towards the lowest falling offer. It then checks the counts
 * on the success and collected screens, that the claimed offer is activated, the music service,
 * and the already-claimed state after a second shake.
 */
package com.dorredor.android.sydarex.gamification.view.activity.gameplay

import android.app.Activity
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.domain.offers.model.Offer
import com.dorredor.android.sydarex.domain.offers.model.OfferStatus
import com.dorredor.android.sydarex.gamification.common.GameController
import com.dorredor.android.sydarex.gamification.model.enums.DropType
import com.dorredor.android.sydarex.gamification.model.interfaces.IDroppable
import com.dorredor.android.sydarex.gamification.view.activity.GameOfferClaimedActivity
import com.dorredor.android.sydarex.gamification.view.activity.GameSuccessActivity
import com.dorredor.android.sydarex.gamification.view.activity.collectedoffers.CollectedGameOffersActivity
import com.dorredor.android.sydarex.presentation.startup.SplashActivity
import com.dorredor.android.sydarex.ui.gamification.instructions.GameInstructionsActivity
import com.dorredor.android.sydarex.ui.gamification.prepare.GamePreparationActivity
import com.dorredor.android.sydarex.ui.gamification.prepare.GameSessionPreparationActivity
import com.dorredor.android.sydarex.ui.gamification.service.BackGroundMusicService
import com.dorredor.android.sydarex.ui.gamification.welcome.GameWelcomeActivity
import com.dorredor.android.sydarex.ui.home.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** A signed-in member shakes the phone, plays the game by tilting it and claims a caught offer. */
@RunWith(RobolectricTestRunner::class)
class ShakeGameTest {

    private val app = AppDriver()
    private val context = RuntimeEnvironment.getApplication() as SydarexApp
    /**
     * The shadow manager both registers the accelerometer and delivers the test's events to the
     * app's listeners.
     */
    private val sensors = shadowOf(context.getSystemService(SensorManager::class.java))
    private val accelerometer: Sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
    /**
     * Sensor timestamps are in nanoseconds, so each reading is 20 ms after the last.
     */
    private var sensorTime = 0L

    @After
    fun stopBackend() = app.stop()

    /** The device's accelerometer reading, every 20 ms. */
    private fun accelerate(x: Float, y: Float = 0f, z: Float = 9.8f) {
        sensorTime += 20_000_000
        sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(x, y, z)).setTimestamp(sensorTime).build()
        )
    }

    /**
     * nextStartedActivity consumes the intent it returns, so each call yields the next screen this
     * activity started.
     */
    private fun Activity.started(): Intent = waitFor("a screen opened by ${javaClass.simpleName}") { shadowOf(this).nextStartedActivity }

    /**
     * generateSequence ends at the first null, and any stops at the first match. A call therefore
     * consumes started services only up to the music service, or all of them if it is absent.
     */
    private fun musicStarted() = generateSequence { shadowOf(context).nextStartedService }
        .any { it.component?.className == BackGroundMusicService::class.java.name }

    private fun musicStopped() = generateSequence { shadowOf(context).nextStoppedService }
        .any { it.component?.className == BackGroundMusicService::class.java.name }

    @Test
    fun aShakeOpensTheGameWhosePlayByTiltEndsInAClaimedOffer() {
        // The accelerometer is added before any screen starts, so the shake detector can find it
        // when it registers.
        sensors.addSensor(accelerometer)
        app.signIn()

        // Start-up: the configuration (game feature on), the start-up message, then home.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The start-up message screen is opened and confirmed. The pause and resume then return
        // focus to the splash, whose next started intent is MainActivity's.
        app.open(splash.get().started()).findViewById<View>(R.id.confirmButton).performClick()
        splash.pause().resume()
        val main: ActivityController<MainActivity> =
            Robolectric.buildActivity(MainActivity::class.java, splash.get().started()).setup()
        // The connectivity broadcast (sticky on a device, so delivered on every resume) asks for the game windows.
        context.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        // Shaking before a listener is registered would be lost, so the test waits for one.
        waitFor("the shake detector listening") { sensors.listeners.firstOrNull() }

        // Twenty readings of 20 on x, 400 ms of shaking by sensor time.
        repeat(20) { accelerate(20f) }
        // Paused as when the new screen covers it; main is resumed for the second shake.
        main.pause()
        val preparation = app.open(main.get().started()) as GamePreparationActivity

        // Offer images from the image host, then the welcome with the plays left and the music.
        val welcome = app.open(preparation.started()) as GameWelcomeActivity
        assertEquals("3", welcome.findViewById<TextView>(R.id.turn_left_count).text.toString())
        assertEquals(View.VISIBLE, welcome.findViewById<View>(R.id.layoutPlay).visibility)
        assertTrue(musicStarted())
        welcome.findViewById<View>(R.id.instructions_btn).performClick()
        val instructions = app.open(welcome.started()) as GameInstructionsActivity
        instructions.findViewById<View>(R.id.okGotItInstructions).performClick()
        val session = app.open(instructions.started()) as GameSessionPreparationActivity

        // Built directly instead of through app.open, so the test keeps the controller to read
        // isFinishing and the screen's next started intent.
        val play = Robolectric.buildActivity(GamePlayActivity::class.java, session.started()).setup()
        val presenter = play.get().gamePlayPresenter
        // Play cannot start until the engine has laid out at least one sprite.
        waitFor("the game laid out") { presenter.gameLogicEngine?.sprites?.firstOrNull() }
        play.get().findViewById<View>(R.id.btn_start).performClick()

        // The player tilts the phone towards the lowest offer still falling, frame by frame.
        val engine = presenter.gameLogicEngine
        val looper = shadowOf(Looper.getMainLooper())
        val start = SystemClock.uptimeMillis()
        // The 35 s of uptime bounds the loop in case the session never finishes.
        while (!play.get().isFinishing && SystemClock.uptimeMillis() - start < 35_000) {
            looper.idleFor(Duration.ofMillis(16))
            // The player is the only sprite that is not a droppable.
            val player = engine.sprites.first { it !is IDroppable }
            // Among the offers still collidable and above the player (smaller y), the one with the
            // largest y arrives next.
            val target = engine.sprites.filterIsInstance<IDroppable>()
                .filter { it.type == DropType.Opportunity && it.isCollidable && it.position.y < player.position.y }
                .maxByOrNull { it.position.y }
            // The gap is between the horizontal centres. A target centred at 600 with the player
            // centred at 500 gives 100, so the reading is -4, which moves the player right. Within
            // 8 px either way the reading is 0.
            val gap = target?.let { it.position.x + it.size.width / 2 - player.position.x - player.size.width / 2 } ?: 0f
            accelerate(if (gap > 8) -4f else if (gap < -8) 4f else 0f)
        }
        // The replacement's session lasts 30 s (the clock may jump when a background thread sleeps).
        val elapsed = SystemClock.uptimeMillis() - start
        assertTrue("the session ended at $elapsed ms", play.get().isFinishing && elapsed in 30_000..32_000)

        val success = app.open(play.get().started()) as GameSuccessActivity
        // The count shown on the play screen must reappear on the success screen.
        val caught = play.get().findViewById<TextView>(R.id.tv_offers).text.toString().toInt()
        assertTrue(caught > 0)
        assertEquals(caught.toString(), success.findViewById<TextView>(R.id.tv_offers).text.toString())
        success.findViewById<View>(R.id.btn_continue_play).performClick()
        val collected = app.open(success.started()) as CollectedGameOffersActivity
        val list = collected.findViewById<RecyclerView>(R.id.claimableOfferList)
        // The list holds two rows besides the caught offers, and the row at adapter position 1 is
        // the one claimed.
        assertEquals(caught + 2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        val claimedTitle = row.findViewById<TextView>(R.id.tv_title).text.toString()
        row.findViewById<View>(R.id.btn_claim_offer).performClick()

        val claimed = app.open(collected.started()) as GameOfferClaimedActivity
        claimed.findViewById<View>(R.id.buttonToOffers).performClick()
        waitFor("back home") { claimed.isFinishing.takeIf { it } }
        var offers: List<Offer> = emptyList()
        // The subscription replaces offers, so the wait polls until the claimed title appears as
        // ACTIVATED.
        context.component.offerRepository.getOffers().subscribe { offers = it }
        waitFor("the claimed offer activated") {
            offers.flatMap { it.offerDetails }.firstOrNull { it.offerTitle == claimedTitle && it.offerStatus == OfferStatus.ACTIVATED }
        }
        assertTrue(musicStopped())

        // A second shake in the same window: the welcome says the offer is already claimed.
        var refreshed: GameController.GamePlayStatus? = null
        context.component.gameController.subscribeGameData { refreshed = it }
        main.resume()
        context.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        waitFor("the game windows fetched again") { refreshed }
        repeat(20) { accelerate(20f) }
        // Opens the screen that home starts, then the screen that one starts, which is the
        // welcome.
        val again = app.open(app.open(main.get().started()).started())
        assertEquals(View.GONE, again.findViewById<View>(R.id.layoutPlay).visibility)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.txtAlreadyClaim).visibility)
        assertEquals(again.getString(R.string.game_already_claimed), again.findViewById<TextView>(R.id.txtAlreadyClaim).text.toString())
    }
}

/** Like AppDriver.until, with the clock moving on: Picasso delivers its images in delayed batches. */
internal fun <T> waitFor(what: String, value: () -> T?): T {
    repeat(2000) {
        value()?.let { return it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }
    throw AssertionError("timed out waiting for $what")
}
