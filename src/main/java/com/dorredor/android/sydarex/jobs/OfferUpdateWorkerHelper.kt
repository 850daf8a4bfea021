package com.dorredor.android.sydarex.jobs

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import java.util.Calendar
import java.util.concurrent.TimeUnit

class OfferUpdateWorkerHelper {

    companion object {

        /**
         * Schedule the worker to run at specific time daily from current date
         * @param  context - the application context
         * @param  hourOfDay - the hour to run the worker 0-23
         * @param minute - minutes past the hour
         * @param second - seconds past the minute
         */
        fun scheduleUpdateWorkAt(context: Context, hourOfDay: Int, minute: Int, second: Int) {
            //get a Calendar object dated for now
            val now = Calendar.getInstance()
            //another calendar object to hold the set trigger time
            val target = Calendar.getInstance()

            //get an instance of WorkManager
            val manager = WorkManager.getInstance(context)

            // Only hour, minute and second change; date and milliseconds stay as now.
            target.set(Calendar.HOUR_OF_DAY, hourOfDay)
            target.set(Calendar.MINUTE, minute)
            target.set(Calendar.SECOND, second)
            //if the target time has already passed today, move it 24 hours ahead
            if (target.before(now)) {
                // If called at 10:00 with hourOfDay 7, target becomes 07:00 tomorrow and latency
                // is 21 hours.
                target.add(Calendar.HOUR_OF_DAY, 24)
            }
            //setup the offer update worker
            val latency = target.timeInMillis - now.timeInMillis
            val constraints = Constraints.Builder()
                    .setRequiresBatteryNotLow(true)
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            // The delay sets only the first run; later runs follow the 24 hour period. Backoff on
            // retry grows exponentially from 30 minutes: 30, then 60, then 120.
            val request = PeriodicWorkRequest.Builder(OfferUpdateWorker::class.java, 24, TimeUnit.HOURS)
                    .setConstraints(constraints)
                    .setInitialDelay(latency, TimeUnit.MILLISECONDS)
                    //back off and try a couple of times with a 30 minute delay  before giving up
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.MINUTES)
                    .addTag(OfferUpdateWorker.JOB_TAG)
                    .build()
            // With KEEP, an existing request of this name stays, and this request with its new
            // delay is ignored.
            manager.enqueueUniquePeriodicWork(OfferUpdateWorker.JOB_TAG, ExistingPeriodicWorkPolicy.KEEP, request)

        }

        /**
         * Cancels every request carrying the tag, whatever its unique name.
         */
        fun cancelWorkWithTag(context: Context, tag: String) {
            WorkManager.getInstance(context).cancelAllWorkByTag(tag)
        }
    }
}
