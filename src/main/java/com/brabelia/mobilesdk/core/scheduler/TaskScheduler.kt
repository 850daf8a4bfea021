/*
 * Runs the respondent and journey upload runners once a minute on a single background thread while
 * the app has a started activity, and forwards app start, foreground and background events to
 * them. Foreground state is a count of started activities: the first start restarts the schedule
 * with an immediate run, and the last stop cancels it. Initializer.initialize must be called
 * before getInstance, which otherwise logs an error and throws.
 */
package com.brabelia.mobilesdk.core.scheduler

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.brabelia.mobilesdk.core.managers.CleanupManager
import com.brabelia.mobilesdk.utils.SdkLog
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class TaskScheduler : Application.ActivityLifecycleCallbacks, Runnable {
    private var runners: MutableList<TaskRunner> = mutableListOf()
    /**
     * One thread, so periodic runs never overlap each other; the uploads they launch run on
     * coroutines outside it.
     */
    private val executor = ScheduledThreadPoolExecutor(1)
    private var pendingFuture: ScheduledFuture<*>? = null
    private var foregroundCount: Int = 0

    constructor(application: Application) {
        // Cancelled runs are removed from the queue, and after shutdown no delayed or periodic run
        // would execute.
        executor.removeOnCancelPolicy = true
        executor.executeExistingDelayedTasksAfterShutdownPolicy = false
        executor.continueExistingPeriodicTasksAfterShutdownPolicy = false

        runners.add(RespondentUploadRunner())
        runners.add(JourneyUploadRunner())

        notifyAppStart()
        scheduleRun()

        application.registerActivityLifecycleCallbacks(this)
    }

    fun notifyAppStart() {
        SdkLog.logger.logInfo("onAppStart started")

        try {
            CleanupManager.cleanupDeletedData()
        } catch (e: Exception) {
            SdkLog.logger.logError("Cleanup onAppStart failed", e)
        }

        runners.forEach {
            try {
                it.onAppStart()
            } catch (e: Exception) {
                SdkLog.logger.logError("Task[${it.javaClass.name}] onAppStart failed", e)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Only the step up from zero started activities counts as entering the foreground, e.g. A
        // started (0→1) triggers it, B started (1→2) does not, and A stopped (2→1) does not reach
        // background.
        if (foregroundCount == 0) {
            SdkLog.logger.logInfo("onForeground started")
            runners.forEach {
                try {
                    it.onAppMoveForeground()
                } catch (e: Exception) {
                    SdkLog.logger.logError("Task[${it.javaClass.name}] onForeground failed", e)
                }
            }
            scheduleRun()
        }
        foregroundCount++
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        foregroundCount--
        if (foregroundCount == 0) {
            SdkLog.logger.logInfo("onBackground started")
            synchronized(this) {
                // cancel(false) lets a run that is already executing finish but stops further
                // ones; the lock matches scheduleRun, which replaces the same field.
                pendingFuture?.cancel(false)
                pendingFuture = null
            }
            runners.forEach {
                try {
                    it.onAppMoveBackground()
                } catch (e: Exception) {
                    SdkLog.logger.logError("Task[${it.javaClass.name}] onBackground failed", e)
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun run() {
        SdkLog.logger.logInfo("run started")
        runners.forEach {
            // Each runner is guarded separately, so one failure neither skips the rest nor escapes
            // run, which under scheduleAtFixedRate would suppress all later runs.
            try {
                it.onRun()
            } catch (e: Exception) {
                SdkLog.logger.logError("Task[${it.javaClass.name}] onRun failed", e)
            }
        }
    }

    // Runs all tasks right away and then once a minute
    fun scheduleRun() {
        synchronized(this) {
            pendingFuture?.cancel(false)
            pendingFuture = null

            // The previous future is cancelled first so that only one periodic schedule is active;
            // the zero initial delay gives an immediate run.
            pendingFuture = executor.scheduleAtFixedRate(this, 0, 1, TimeUnit.MINUTES)
        }
    }

    fun restartScheduler() {
        scheduleRun()
    }

    companion object {
        var instance: TaskScheduler? = null
    }

    object Initializer {
        fun initialize(application: Application) {
            instance = TaskScheduler(application)
        }

        fun getInstance(): TaskScheduler {
            val i = instance
            if (i != null) {
                return i

            } else {
                val msg = "TaskScheduler is not configured. Please configure."
                SdkLog.logger.throwError(msg)
                throw NullPointerException()
            }
        }
    }
}
