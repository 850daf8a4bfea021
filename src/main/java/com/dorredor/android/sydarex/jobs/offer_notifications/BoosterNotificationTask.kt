package com.dorredor.android.sydarex.jobs.offer_notifications

import android.app.Application
import android.app.PendingIntent

import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.BOOSTER_NOTIFICATION_DELIVERED_ACTION
import com.dorredor.android.sydarex.domain.badge.BadgeRepository
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.presentation.startup.SplashActivity
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationInterface

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import java.util.Calendar

import javax.inject.Inject

import timber.log.Timber

/**
 * A task to display notification for unseen boosters
 */
class BoosterNotificationTask {

    //injection members
    @Inject
    lateinit var badgeRepository: BadgeRepository
    @Inject
    lateinit var analyticsRepository: AnalyticsRepository
    @Inject
    lateinit var notificationManager: SydarexNotificationInterface
    @Inject
    lateinit var offerRepository: OfferRepository
    @Inject
    lateinit var context: Application

    //setup repos using DI
    init {
        SydarexApp.getInstance()?.component?.inject(this@BoosterNotificationTask)

    }


    fun apply() {
        val unseen = badgeRepository.getUnseenBoosterCount()
        // zip pairs one emission from each source; the check runs once per pair and not until both
        // have emitted.
        val rewards = offerRepository.getAllAvailableOffers()
        // zip the two observables together to combine the responses,
        // unseen boosters and available offers and create a combined body text for the notification

        Observable.zip(unseen, rewards.map { it.size }, BiFunction<Int, Int, Unit> { unseenBoostersCount, rewardsCount: Int ->

            // if there are unseen boosters and we havent already triggerered the
            // notification for this week, and its a Monday between 8 and noon
            // then trigger the notification

            if (unseenBoostersCount > 0 && !alreadyTriggered() && isWithinTimeFrame()) {
                //setup the notification title
                val title = context.resources.getQuantityString(R.plurals.notifications_boosters_title, unseenBoostersCount)
                //setting up notification body text for unseen boosters
                var body = context.resources.getQuantityString(R.plurals.notifications_boosters_body, unseenBoostersCount, unseenBoostersCount)
                //if we have rewards to use add to the body
                if (rewardsCount > 0) {
                    //add the rewards count to the body
                    val rewardsBody = context.resources.getQuantityString(R.plurals.notifications_boosters_offers_count, rewardsCount, rewardsCount)
                    // The rewards sentence follows the boosters sentence after one space.
                    body += " ${rewardsBody}"
                }
                //prepare the tap intent
                val appIntent = SplashActivity.makeIntent(context = context, isFromBackgroundFetch = true)
                // With request code 0 and no update flag, an existing matching PendingIntent is
                // returned unchanged.
                val appPendingIntent = PendingIntent.getActivity(context, 0, appIntent, PendingIntent.FLAG_IMMUTABLE)

                //prepare the boosters notification
                notificationManager.createNotification(2, title, body, appPendingIntent)


                //make the analytics call for boosters unseen notification delivered
                reportAnalyticsEvent()

                //reset the time triggered
                val calendarNow = Calendar.getInstance()
                // Saving this time makes alreadyTriggered true until the next Monday 08:00
                // boundary.
                badgeRepository.setBoosterLastTriggeredTime(calendar = calendarNow)

            }
        }).subscribe()


    }



    /**
     * Call the analytics repository to report the analytics event
     */
    private fun reportAnalyticsEvent() {
        // A failed analytics call is only logged, so the trigger time below is still saved.
        try {
            analyticsRepository.trackAction(BOOSTER_NOTIFICATION_DELIVERED_ACTION, shouldIncludeOmnitureId = true)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Determine if trigger conditions are met. Its within the time frame
     */
    private fun isWithinTimeFrame(): Boolean {
        val now = Calendar.getInstance().time
        val calendar = Calendar.getInstance()
        // Moves to Monday of the current week, as the locale's first day of week defines it.
        // Seconds and milliseconds stay as now.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        calendar.set(Calendar.HOUR_OF_DAY, 8)
        calendar.set(Calendar.MINUTE, 0)
        val trigger = calendar.time
        calendar.set(Calendar.HOUR_OF_DAY, 12)
        // The window runs from Monday 08:00 to 12:00, inclusive at both ends.
        val expiration = calendar.time
        //exit out if out of timeframe 8am to 12 on Monday
        return (now.time <= expiration.time && now.time >= trigger.time)
    }

    /**
     * Check if notification has already been triggered.
     */
    private fun alreadyTriggered() : Boolean {
        var alreadyTriggered = false
        val lastTriggered = badgeRepository.getBoosterLastTriggeredTime()
        //check that a valid time exists
        if (lastTriggered > 0) {
            val lastTriggeredDate = Calendar.getInstance().apply {
                timeInMillis = lastTriggered
            }
            //set this week's Monday at trigger time
            val lastSundayAt8 = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                set(Calendar.HOUR_OF_DAY, 8)
                set(Calendar.MINUTE, 0)
            }
            //return alreadyTriggered if last trigger time is after the boundary
            alreadyTriggered = lastTriggeredDate.time.time > lastSundayAt8.time.time
        }
        return alreadyTriggered
    }

}
