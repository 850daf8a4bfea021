/*
 * Checks that AppNotificationService is the package's handler for the messaging event, then
 * delivers a data-only RemoteMessage carrying a deep link, title and alert. It reads the
 * notification posted to the shadow NotificationManager and follows its content intent through
 * AppDriver's signed-in start to the tab the link names.
 */
package com.dorredor.android.sydarex.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.dorredor.android.sydarex.AppDriver
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.presentation.startup.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppNotificationServiceTest {

    private val app = AppDriver()

    @After
    fun stopBackend() = app.stop()

    /** A push with a home deep link is shown; tapping it opens the screen the link names. */
    @Test
    fun aHomeDeepLinkPushIsShownAndOpensItsScreen() {
        // Empties the messages array in the backend's config state before the app starts from the
        // tap.
        app.backend.state().getAsJsonObject("config").add("messages", JsonArray())
        val context = RuntimeEnvironment.getApplication()
        // setPackage limits the resolution to the app's own services.
        val messaging = context.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0)
        assertEquals(AppNotificationService::class.java.name, messaging?.serviceInfo?.name)

        val service = Robolectric.buildService(AppNotificationService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm").setData(
                mapOf("p_dl" to "sydarex://home/offers", "title" to "New offers", "alert" to "3 offers are waiting")
            ).build()
        )

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification is expected under id 3, with the message's title as its content title.
        val notification = shadowOf(manager).getNotification(3)
        assertEquals("New offers", shadowOf(notification).contentTitle)

        // savedIntent is the intent wrapped in the PendingIntent. It opens SplashActivity, and the
        // offers tab is reached only after the signed-in start.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component?.className)
        val main = app.startSignedIn(tap)
        app.until("the offers tab") { main.selectedTab() == R.id.home_menu_offers }
    }
}
