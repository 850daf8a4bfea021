/*
 * Receives Firebase Cloud Messaging pushes and hands each message to the injected
 * NotificationRepository.
 */
package com.dorredor.android.sydarex.notification

import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.domain.notification.NotificationRepository
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationInterface
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject

class AppNotificationService : FirebaseMessagingService() {

    @Inject
    lateinit var notificationManager: SydarexNotificationInterface

    @Inject
    lateinit var notificationService : NotificationRepository

    /**
     * The new token is only passed on to the superclass.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Injection runs on every message. The safe calls skip it when the app instance or its
        // component is null, and the isInitialized check then drops the message instead of
        // throwing.
        SydarexApp.getInstance()?.component?.inject(this)
        if (::notificationService.isInitialized) {
            notificationService.handleRemoteNotification(this, message)
        }
    }
}
