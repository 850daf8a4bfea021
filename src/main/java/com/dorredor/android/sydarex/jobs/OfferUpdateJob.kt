package com.dorredor.android.sydarex.jobs

import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.domain.badge.BadgeRepository
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.jobs.offer_notifications.AppBadgeTask
import com.dorredor.android.sydarex.jobs.offer_notifications.BoosterNotificationTask
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationInterface
import com.dorredor.android.sydarex.utils.WidgetUtils
import com.evernote.android.job.DailyJob
import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest

import io.reactivex.disposables.Disposable

import java.util.concurrent.CountDownLatch

import javax.inject.Inject

class OfferUpdateJob : DailyJob() {

    @Inject lateinit var offerRepository: OfferRepository
    @Inject lateinit var badgeRepository: BadgeRepository
    @Inject lateinit var notificationManager: SydarexNotificationInterface

    private var result: DailyJobResult? = null
    private var refreshOffersDisposable: Disposable? = null
    private var badgeCountDisposable: Disposable? = null

    /** @param params the values passed in when scheduling the job
     * @return [DailyJob.DailyJobResult.SUCCESS]
     */
    override fun onRunDailyJob(params: Job.Params): DailyJobResult {

        // Must run before any injected lateinit field is read, or access throws.
        SydarexApp.getInstance()?.component?.inject(this)

        // One count, released by either the error or the completion callback, so the job thread
        // waits for exactly one outcome.
        val refreshSignal = CountDownLatch(1)

        // Set up front so result!! cannot throw on the logged-out path or after an interrupted
        // wait.
        result = DailyJobResult.SUCCESS

        // If the user has logged out...
        if (!WidgetUtils.isUserLoggedIn()) {
            // Logged-out users get a cleared badge and no refresh.
            notificationManager.setAppIconBadge(0)
        } else {
            // Refresh offers and block until the refresh has finished.
            refreshOffersDisposable = offerRepository.refreshOffers()
                    .doOnError {
                        // Errors also count down, so the wait ends and the job still reports
                        // SUCCESS.
                        result = DailyJobResult.SUCCESS
                        refreshSignal.countDown()
                    }
                    .doOnComplete {
                        // Publish updated badge count results.
                        badgeRepository.publishBadgeCount()
                        // Runs after the badge count is published and before the app badge task.
                        BoosterNotificationTask().apply()
                        AppBadgeTask().apply()
                        result = DailyJobResult.SUCCESS
                        refreshSignal.countDown()
                    }
                    .doOnDispose {
                        // A cancelled refresh also releases the waiting job thread.
                        refreshSignal.countDown()
                    }
                    .subscribe({ }, { })

            try {
                // Blocks the job thread. On interruption it returns with the SUCCESS already set.
                refreshSignal.await()
            } catch (ignored: InterruptedException) {
            }
        }

        return result!!
    }

    override fun onCancel() {
        refreshOffersDisposable?.dispose()
        badgeCountDisposable?.dispose()
        super.onCancel()
    }

    companion object {
        const val JOB_TAG = "OfferUpdateJobTag"

        /**
         * Schedule a daily job that requires a network connection.
         *
         * @param tag the tag to identify the job
         * @param startMs window start
         * @param endMs window end
         * @return the newly scheduled job id
         */
        @JvmStatic
        fun schedule(tag: String?, startMs: Long, endMs: Long): Int {
            // A null tag throws here.
            val requestBuilder = JobRequest.Builder(tag!!)
                    .setRequirementsEnforced(true)
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
            // Enforced requirements mean each daily run starts only on a connected network within
            // the startMs to endMs window.
            return DailyJob.schedule(requestBuilder, startMs, endMs)
        }
    }
}
