/*
 * Declares the push-notification contract: one-time setup, registering or clearing a notifications
 * id, handling incoming Firebase RemoteMessage payloads, and reporting whether notifications are
 * enabled.
 */
package com.dorredor.android.sydarex.domain.notification

import android.content.Context

import com.google.firebase.messaging.RemoteMessage

interface NotificationRepository {
    fun configure()
    fun register(notificationsId: String)
    fun handleRemoteNotification(context: Context, remoteMessage: RemoteMessage)
    fun unregisterNotificationsId()
    fun isNotificationEnabled(): Boolean
}
