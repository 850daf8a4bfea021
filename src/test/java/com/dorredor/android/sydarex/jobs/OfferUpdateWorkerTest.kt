/*
 * Runs OfferUpdateWorker by hand. Its WorkerParameters are filled by reflection, and doWork runs
 * on its own thread while the main looper is idled. The first test checks that start-up has
 * scheduled both the unique work and a JobManager job, then runs a signed-in refresh against the
 * AppDriver backend and waits for the badge notification. The second test starts no backend:
 * signed out, the run clears the badge; signed in with mockLogin, the failed refresh is expected
 * to ask for a retry.
 */
package com.dorredor.android.sydarex.jobs

import android.app.NotificationManager
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dorredor.android.sydarex.AppDriver
import androidx.work.WorkerParameters
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.utils.AppConstants
import com.evernote.android.job.JobManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfferUpdateWorkerTest {

    /**
     * Being a getter, this reads the current application on every access.
     */
    private val app get() = RuntimeEnvironment.getApplication() as SydarexApp

    private fun worker(): OfferUpdateWorker {
        // Takes the first constructor and supplies each parameter by its type, in order: a random
        // UUID, empty Data, an empty tag collection, 0 for an int, an executor that runs tasks on
        // the calling thread, and null for any other type.
        val params = WorkerParameters::class.java.constructors.first().let { constructor ->
            constructor.newInstance(*constructor.parameterTypes.map { type ->
                when (type) {
                    java.util.UUID::class.java -> java.util.UUID.randomUUID()
                    androidx.work.Data::class.java -> androidx.work.Data.EMPTY
                    Collection::class.java -> emptyList<String>()
                    Int::class.javaPrimitiveType -> 0
                    java.util.concurrent.Executor::class.java -> java.util.concurrent.Executor { it.run() }
                    else -> null
                }
            }.toTypedArray()) as WorkerParameters
        }
        return OfferUpdateWorker(app, params)
    }

    /** WorkManager runs doWork on a background thread while the main thread keeps looping. */
    private fun run(worker: OfferUpdateWorker): ListenableWorker.Result {
        // doWork runs on a single-thread executor. The main looper is idled every 10 ms so that
        // work the worker posts to the main thread can finish. get rethrows any failure of doWork
        // wrapped in an ExecutionException.
        val result = java.util.concurrent.Executors.newSingleThreadExecutor().submit<ListenableWorker.Result> { worker.doWork() }
        while (!result.isDone) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.get()
    }

    /**
     * Counts every posted notification; the badge shows up as one of them.
     */
    private val badgeNotifications
        get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.size

    /** The app schedules the daily refresh at start; for a signed-in member it refreshes the offers and badges the icon. */
    @Test
    fun theAppSchedulesTheDailyRefreshWhichBadgesTheNewOffers() {
        val backend = AppDriver()
        try {
            // The unique work under JOB_TAG must have exactly one entry, in the ENQUEUED state.
            val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(OfferUpdateWorker.JOB_TAG).get()
            assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
            // The job's tag is OfferUpdateJob.JOB_TAG with 0 appended.
            assertFalse(JobManager.instance().getAllJobRequestsForTag(OfferUpdateJob.JOB_TAG + 0).isEmpty())

            backend.signIn()
            assertTrue(run(worker()) is ListenableWorker.Result.Success)
            // Polls until a notification with the badge id has been posted.
            backend.until("the app badge") {
                shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(AppConstants.NOTIFICATION_BADGE_ID) != null
            }
        } finally {
            // Runs even when an assertion fails, so the backend is not left running.
            backend.stop()
        }
    }

    @Test
    fun loggedOutItClearsTheBadgeAndLoggedInItRetriesWhenTheRefreshFails() {
        // Setting a badge of 3 posts one notification, which the signed-out run should remove.
        app.component.notificationManager.setAppIconBadge(3)
        assertEquals(1, badgeNotifications)

        assertTrue(run(worker()) is ListenableWorker.Result.Success)
        assertEquals(0, badgeNotifications)

        app.component.accessRepository.mockLogin()
        // No backend was started in this test, so the refresh is expected to fail and the worker
        // returns Retry.
        assertTrue(run(worker()) is ListenableWorker.Result.Retry)
    }
}
