/*
 * Bridges the app to the PushIO push manager and shows local notifications for incoming Firebase
 * messages. configure and register set up PushIO, and register adds a user id only when none is
 * stored and Responsys events are enabled. handleRemoteNotification routes each message three
 * ways. Responsys pushes tagged as a digital fuel offer get a locally built notification that
 * opens OnboardingActivity, while other Responsys pushes go to PushIO. All other messages go to
 * the injected notificationManager with a pending intent to SplashActivity, carrying the deep link
 * only when it starts with the home link.
 */
package com.dorredor.android.sydarex.datalayer.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.notification.NotificationRepository
import com.dorredor.android.sydarex.presentation.startup.OnboardingActivity
import com.dorredor.android.sydarex.presentation.startup.SplashActivity
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationInterface
import com.google.firebase.messaging.RemoteMessage
import com.pushio.manager.PushIOManager
import javax.inject.Inject

class NotificationService @Inject constructor(private val context: Context,
                                              val configuration: Configuration) : NotificationRepository {
    /**
     * Field-injected after construction and read only in the non-Responsys branches, so it must be
     * injected before such a message is handled or reading it throws.
     */
    @Inject
    lateinit var notificationManager: SydarexNotificationInterface

    companion object {
        private const val CHANNEL_ID = "offer"
        /**
         * Fixed id, so each new fuel offer notification replaces the one already shown.
         */
        private const val NOTIFICATION_ID = 0
        private const val NAME = "Fuel docket"
        private const val DESCRIPTION = "Fuel docket offer earned"

        private const val IDENTIFIER = "identifier"
        private const val DIGITAL_FUEL_OFFER = "DigitalFuelOffer"
        /**
         * Keys read from the message data map; a missing key yields null.
         */
        private const val DEEP_LINK_KEY = "p_dl"
        private const val TITLE_KEY = "title"
        private const val MESSAGE_KEY = "alert"
        private const val HOME_DEEP_LINK = "sydarex://home"
        /**
         * Passed to registerApp as the location-use setting.
         */
        const val USE_LOCATION_INFORMATION = false
    }

    override fun configure() {
        PushIOManager.getInstance(context).registerApp(USE_LOCATION_INFORMATION)
        PushIOManager.getInstance(context).setDefaultSmallIcon(R.mipmap.ic_notification)
    }

    override fun register(notificationsId: String) {
        // While an id is already registered, or Responsys events are off, the given id is ignored.
        if (PushIOManager.getInstance(context).registeredUserId == null
                && configuration.isResponsysEventsEnabled) {
            PushIOManager.getInstance(context).registerUserId(notificationsId)
        }
    }

    override fun unregisterNotificationsId() {
        PushIOManager.getInstance(context).unregisterUserId()
    }

    override fun isNotificationEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * The context parameter shadows the injected field, so every call here uses the caller's
     * context.
     */
    override fun handleRemoteNotification(context: Context, message: RemoteMessage) {
        val pushManager = PushIOManager.getInstance(context)
        // Pass the message to the push manager to allow the push io analytical data capture and handling
        //    to be processed
        if (pushManager.isResponsysPush(message)) {
            // A missing identifier reads as null, fails the match, and the message goes to
            // handleMessage.
            if (message.data[IDENTIFIER] == DIGITAL_FUEL_OFFER) {
                handleDFDNotification(context, message)
            } else {
                pushManager.handleMessage(message)
            }
        } else if (message.data.containsKey(DEEP_LINK_KEY)
                && !message.data[DEEP_LINK_KEY].isNullOrEmpty()
                && message.data[DEEP_LINK_KEY].orEmpty().startsWith(HOME_DEEP_LINK)) {
            val pendingIntent =
                    PendingIntent.getActivity(context, 0,
                            SplashActivity.makeIntent(context, message.data[DEEP_LINK_KEY].orEmpty()
                                    .toUri()),
                            PendingIntent.FLAG_IMMUTABLE)
            notificationManager.createNotification(
                    3,
                    message.data[TITLE_KEY],
                    message.data[MESSAGE_KEY],
                    pendingIntent)
        } else {
            val pendingIntent =
                    PendingIntent.getActivity(context, 0,
                            SplashActivity.makeIntent(context),
                            PendingIntent.FLAG_IMMUTABLE)
            // Both fallback branches pass 3 and open SplashActivity; here no deep link is
            // attached.
            notificationManager.createNotification(
                    3,
                    message.data[TITLE_KEY],
                    message.data[MESSAGE_KEY],
                    pendingIntent)
        }
    }

    /**
     * Method to handle DFD offer notification.
     */
    private fun handleDFDNotification(context: Context, message: RemoteMessage) {

        val notificationBuilder: Notification

        // Create a channel (Android 8.0+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH

            // Create the channel object with the unique ID CHANNEL_ID
            val channel = NotificationChannel(CHANNEL_ID, NAME, importance)
            channel.description = DESCRIPTION

            // Register the channel with the system, you cant change the importance or other notification behaviors after this
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        val deepLink = message.data[DEEP_LINK_KEY]
        // A missing deep link is passed as an empty offer id.
        val intent = OnboardingActivity.makeIntent(context, offerId = deepLink ?: "")
        // Tapping the notification clears any existing task and starts a new one with this
        // activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // FLAG_UPDATE_CURRENT lets a newer offer's extras replace those of an existing pending
        // intent with the same request code 0.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // The default priority only affects devices below Android 8.0; on newer ones the high
        // channel importance applies.
        notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(message.data[TITLE_KEY])
                .setContentText(message.data[MESSAGE_KEY])
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build()

        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notificationBuilder)
    }
}
