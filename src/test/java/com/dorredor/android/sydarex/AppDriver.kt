package com.dorredor.android.sydarex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import au.com.sydarex.config.SharedConfiguration
import com.dorredor.android.sydarex.presentation.startup.SplashActivity
import com.dorredor.android.sydarex.ui.biometric.BiometricOnboardingActivity
import com.dorredor.android.sydarex.ui.home.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/**
 * The device's part in the app tests: the backend replacement (Stub environment) on a free localhost
 * port, made the stub host before any client is built, and the screens opened as Android opens them.
 * Call [stop] in @After.
 */
class AppDriver {

    val backend: BackendServer = BackendServer.start(0, false)

    init {
        SharedConfiguration.stubHostnameOverride = backend.baseUrl()
        // Used by touch, as a phone is: a clickable view takes no focus when a screen opens.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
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

    /** Signs the member in as the Stub environment keeps a session: MockAccessService's stored flag. */
    fun signIn() = (RuntimeEnvironment.getApplication() as SydarexApp).component.accessRepository.mockLogin()

    /**
     * Starts the app (with [intent], else as the launcher does) for the signed-in member and follows
     * it to the main screen; when the app offers biometrics, the member sets them up later.
     */
    fun startSignedIn(intent: Intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)): MainActivity {
        signIn()
        var screen = follow(Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get())
        if (screen is BiometricOnboardingActivity) {
            screen.findViewById<View>(R.id.biometric_onboarding_screen_setup_later).performClick()
            screen = follow(follow(screen))
        }
        return screen as MainActivity
    }
}
