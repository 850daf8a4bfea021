package com.dorredor.android.sydarex.presentation.startup

import android.os.Looper
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.authentication.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer.start(8089, false)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The app runs its start-up on Rx threads: the main looper turns until an activity is started. */
    private fun nextStarted(activity: android.app.Activity): android.content.Intent? {
        for (i in 0 until 1000) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun aNewUserReadsTheStartupMessageThenIsRoutedToWelcome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val message = nextStarted(splash.get())
        assertEquals(StartupMessageActivity::class.java.name, message?.component?.className)

        val messageScreen = Robolectric.buildActivity(StartupMessageActivity::class.java, message).setup().get()
        messageScreen.findViewById<android.view.View>(R.id.confirmButton).performClick()
        assertTrue(messageScreen.isFinishing)

        splash.pause().resume()
        val welcome = nextStarted(splash.get())
        assertEquals(WelcomeActivity::class.java.name, welcome?.component?.className)
        Robolectric.buildActivity(WelcomeActivity::class.java, welcome).setup()
    }
}
