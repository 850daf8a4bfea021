package com.dorredor.android.sydarex.notification

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppNotificationServiceTest {

    @Test
    fun aHomeDeepLinkPushIsShownAsANotificationThatOpensTheLink() {
        val service = Robolectric.buildService(AppNotificationService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm").setData(
                mapOf("p_dl" to "sydarex://home/offers", "title" to "New offers", "alert" to "3 offers are waiting")
            ).build()
        )

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(3)
        assertEquals("New offers", shadowOf(notification).contentTitle)
        assertEquals("sydarex://home/offers", shadowOf(notification.contentIntent).savedIntent.data.toString())
    }
}
