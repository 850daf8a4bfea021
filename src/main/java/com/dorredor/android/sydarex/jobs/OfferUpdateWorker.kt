package com.dorredor.android.sydarex.jobs

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.domain.badge.BadgeRepository
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.jobs.offer_notifications.AppBadgeTask
import com.dorredor.android.sydarex.jobs.offer_notifications.BoosterNotificationTask
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationInterface
import com.dorredor.android.sydarex.utils.WidgetUtils

import io.reactivex.disposables.Disposable

import java.util.concurrent.CountDownLatch

import javax.inject.Inject

import timber.log.Timber

class OfferUpdateWorker(context: Context, params: WorkerParameters) : Worker(context, params) {


    @Inject
    lateinit var offerRepository: OfferRepository
    @Inject
    lateinit var notificationManager: SydarexNotificationInterface
    @Inject
    lateinit var badgeRepository: BadgeRepository

    private var refreshOffersDisposable: Disposable? = null
    private var badgeCountDisposable: Disposable? = null
    private var result: Result? = null

    override fun doWork(): Result {
        Timber.d("OfferUpdateWorker doWork, attempt=$runAttemptCount")
        //inject dagger components
        SydarexApp.getInstance()?.component?.inject(this@OfferUpdateWorker)
        //create the count down latch to wait for task completion
        val cdl = CountDownLatch(1)


        // A logged-out user gets a cleared badge without any offer refresh, and the latch is never
        // awaited.
        if (!WidgetUtils.isUserLoggedIn()) {
            //remove the badge count and we're done here
            notificationManager.setAppIconBadge(0)
            result = Result.success()
        } else {

            refreshOffersDisposable = offerRepository.refreshOffers()

                    .doOnError { error ->
                        // runAttemptCount starts at 0, so with RETRY_LIMIT 2, attempts 0, 1 and 2
                        // retry and the fourth run (attempt 3) fails for good.
                        result = if (runAttemptCount > Companion.RETRY_LIMIT) {
                            Timber.d("OfferUpdateWorker, failed after ${runAttemptCount - 1} tries")
                            //we've run out of retries, surrender to big bad failure
                            Result.failure()
                        } else {
                            Result.retry()
                        }
                        //release, exit, retry later (after the result is set, which doWork returns)
                        cdl.countDown()
                    }
                    .doOnComplete {
                        // Runs before both tasks, which read from the same badge repository.
                        badgeRepository.publishBadgeCount()
                        // fire off an update to booster notifications.
                        BoosterNotificationTask().apply()
                        AppBadgeTask().apply()
                        //we have updated the offers
                        result = Result.success()
                        //just release the latch and exit
                        cdl.countDown()
                    }
                    .doOnDispose {
                        // stopped or cancelled while in flight, release the latch so doWork returns
                        result = Result.retry()
                        cdl.countDown()
                    }
                    .subscribe({ }, { error -> Timber.e(error) })

            //wait for the countdown to complete
            try {
                // Blocks this background thread until the refresh completes, errors or is
                // disposed by onStopped, each of which releases the latch.
                cdl.await()
            } catch (e: InterruptedException) {
                Timber.e(e)
                // An interrupted wait asks WorkManager to run the work again instead of failing
                // it.
                result = Result.retry()
            }

        }
        return result!!
    }


    /**
     * Disposing here stops a refresh still in flight when the work is cancelled or stopped.
     */
    override fun onStopped() {
        refreshOffersDisposable?.dispose()
        badgeCountDisposable?.dispose()
        super.onStopped()
    }

    companion object {
        const val RETRY_LIMIT = 2
        /**
         * Used as both the unique work name and the tag, so cancelling by this tag also cancels
         * the unique periodic work.
         */
        const val JOB_TAG = "OfferUpdateWorkerTag"
    }
}
