package com.dorredor.android.sydarex.presentation.startup

import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.authentication.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    @Test
    fun aNewUserReadsTheStartupMessageThenIsRoutedToWelcome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val message = app.nextStarted(splash.get())
        assertEquals(StartupMessageActivity::class.java.name, message.component?.className)

        val messageScreen = app.open(message)
        messageScreen.findViewById<android.view.View>(R.id.confirmButton).performClick()
        assertTrue(messageScreen.isFinishing)

        splash.pause().resume()
        val welcome = app.nextStarted(splash.get())
        assertEquals(WelcomeActivity::class.java.name, welcome.component?.className)
        app.open(welcome)
    }
}
