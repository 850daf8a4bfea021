/*
 * Function value that forwards any auto-sweep refresh error unchanged to
 * HomePresenter.onRefreshAutoSweepFailed.
 */
package com.dorredor.android.sydarex.ui.home

private class AutoSweepRefreshFailedSubscriber(
    private val receiver: HomePresenter
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        receiver.onRefreshAutoSweepFailed(error)
    }
}
