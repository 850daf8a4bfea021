/*
 * Supplies the real RxJava schedulers: the Android main thread for UI work, the shared computation
 * pool and the IO pool.
 */
package com.dorredor.android.sydarex.utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppSchedulerProvider : SchedulerProvider {
    override fun ui() = AndroidSchedulers.mainThread()
    override fun computation() = Schedulers.computation()
    override fun io() = Schedulers.io()
}
