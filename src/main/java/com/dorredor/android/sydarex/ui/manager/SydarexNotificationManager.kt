/*
 * Posts app notifications on one high-importance channel and drives the launcher icon badge. The
 * system NotificationManager is fetched once at construction, and on API 26+ the channel is
 * created in init, before any notification can use it. createNotification and the badge
 * notification both go through notify. clearAll and a badge count of 0 or less share
 * clearAppBadge. That method undoes both badge paths: it sends a zero-count broadcast on isSamsung
 * devices and, on API 26+, cancels the badge notification.
 */
package com.dorredor.android.sydarex.ui.manager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.di.qualifiers.ApplicationContext
import com.dorredor.android.sydarex.utils.AppConstants
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A manager that deals with normal [Notification]s.
 */
@Singleton
class SydarexNotificationManager @Inject constructor(
    @ApplicationContext private val context: Context,
) : SydarexNotificationInterface {

    /**
     * ALERT_CHANNEL is the channel id every notification here is built with, and
     * ALERT_CHANNEL_NAME is the label users see in system settings.
     */
    companion object {
        private const val ALERT_CHANNEL = "sydarex_alert_channel"
        private const val ALERT_CHANNEL_NAME = "Special offers"
    }

    private val manager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val isSamsung = Build.MANUFACTURER == "samsung"

    /**
     * On API 26+ a notification whose channel does not exist is not shown, so the channel is
     * registered before any call can post.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(ALERT_CHANNEL, ALERT_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createChannel(channelID: String, channelName: CharSequence, importance: Int) {
        val channel = NotificationChannel(channelID, channelName, importance).apply {
            lightColor = context.getColor(R.color.sydarexBlue)
            canShowBadge()
            setShowBadge(true)
        }

        manager.createNotificationChannel(channel)
    }

    override fun createNotification(id: Int, title: String?, body: String?, intent: PendingIntent?) {
        // From API 26 the builder must name a channel. Older versions have no channels, so the
        // builder there takes only the context.
        val builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder(context, ALERT_CHANNEL)
                    .setBadgeIconType(Notification.BADGE_ICON_LARGE)
            } else {
                Notification.Builder(context)
            }

        val notification = builder
            .setContentTitle(title)
            .setContentText(body)
            .setColor(
                context.getColor(R.color.sydarexBlue)
            )
            .setSmallIcon(
                R.mipmap.ic_notification
            )
            .setTicker("$title $body")
            .setStyle(
                Notification.BigTextStyle().bigText(body)
            )
            .setContentIntent(intent)
            .setAutoCancel(true)
            .build()

        // Posting with an id that is already showing replaces that notification rather than adding
        // another.
        notify(id, notification)
    }

    override fun clearAll() {
        clearAppBadge()
        manager.cancelAll()
    }

    /**
     * Shows count on the launcher icon: Samsung's launcher takes a broadcast, and from API 26 the
     * badge follows the badge notification. A count of 0 or less clears it.
     */
    override fun setAppIconBadge(count: Int) {
        if (count <= 0) {
            clearAppBadge()
            return
        }
        // This check is independent of the API check below, so an isSamsung device on API 26+ gets
        // both the broadcast and the badge notification.
        if (isSamsung) {
            setBadgeSamsung(count)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The fixed id NOTIFICATION_BADGE_ID (1) makes each new count replace the previous
            // badge notification, and it is the same id clearAppBadge cancels.
            notify(
                AppConstants.NOTIFICATION_BADGE_ID,
                Notification.Builder(context, ALERT_CHANNEL)
                    .setSmallIcon(R.mipmap.ic_notification)
                    .setNumber(count)
                    .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                    .build()
            )
        }
    }

    private fun clearAppBadge() {
        if (isSamsung) {
            setBadgeSamsung(0)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.cancel(AppConstants.NOTIFICATION_BADGE_ID)
        }
    }

    /**
     * If no launcher activity of this app is found, the method returns without sending a broadcast
     * and the badge stays unchanged.
     */
    private fun setBadgeSamsung(count: Int) {
        val launcherClassName = getLauncherClassName(context) ?: return

        // The extras carry the count together with this app's package and launcher activity class,
        // so the receiving launcher can match the right icon.
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
        intent.putExtra("badge_count", count)
        intent.putExtra("badge_count_package_name", context.packageName)
        intent.putExtra("badge_count_class_name", launcherClassName)
        context.sendBroadcast(intent)
    }

    /**
     * Lists every activity that handles MAIN/LAUNCHER and returns the class name of the first one
     * whose package equals this app's package, ignoring case. For example, "COM.X.APP" matches
     * "com.x.app". It returns null when nothing matches.
     */
    private fun getLauncherClassName(context: Context): String? {
        val packageManager = context.packageManager

        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)

        val resolveInfoList = packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in resolveInfoList) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(
                    context.packageName,
                    ignoreCase = true
                )
            ) {
                return resolveInfo.activityInfo.name
            }
        }
        return null
    }

    /**
     * Single point through which both regular and badge notifications reach the system manager.
     */
    private fun notify(id: Int, notification: Notification) {
        manager.notify(id, notification)
    }
}
