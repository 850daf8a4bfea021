package com.dorredor.android.sydarex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import au.com.sydarex.config.SharedConfiguration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/**
 * The device's part in the job tests: the backend replacement (Stub environment) on a free localhost
 * port, made the stub host before any client is built, and the screens opened as Android opens them.
 * Call [stop] in @After.
 */
class AppDriver {

    val backend: BackendServer = BackendServer.start(0, false)

    init {
        SharedConfiguration.stubHostnameOverride = backend.baseUrl()
    }

    fun stop() = backend.stop()

    /** Turns the main looper (the app works on Rx threads) until [done] holds, or fails. */
    fun until(what: String = "the condition", done: () -> Boolean) {
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The next activity [from] starts, once the looper has run. */
    fun nextStarted(from: Activity): Intent {
        var next: Intent? = null
        until("an activity started by ${from.javaClass.simpleName}") {
            next = shadowOf(from).nextStartedActivity
            next != null
        }
        return next!!
    }

    /** Opens the activity an intent names, created, started and resumed. */
    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

    /** Follows [from] to the next activity it starts and opens it. */
    fun follow(from: Activity): Activity = open(nextStarted(from))
}
