package com.dorredor.android.sydarex.utils

import io.reactivex.Scheduler

/**
 * The schedulers a presenter runs its work on and observes the results on.
 */
interface SchedulerProvider {
    fun ui(): Scheduler
    fun computation(): Scheduler
    fun io(): Scheduler
}
