/*
 * Contract for posting notifications, clearing all of them and setting the launcher icon badge
 * count.
 */
package com.dorredor.android.sydarex.ui.manager

import android.app.PendingIntent

interface SydarexNotificationInterface {
    fun createNotification(id: Int, title: String?, body: String?, intent: PendingIntent?)
    fun clearAll()
    fun setAppIconBadge(count: Int)
}
