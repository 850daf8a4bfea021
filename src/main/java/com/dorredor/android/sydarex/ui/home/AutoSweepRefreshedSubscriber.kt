/*
 * Function value that hands each Boolean result to HomePresenter.onRefreshAutoSweepSuccess,
 * unchanged.
 */
package com.dorredor.android.sydarex.ui.home

private class AutoSweepRefreshedSubscriber(
    private val receiver: HomePresenter
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        receiver.onRefreshAutoSweepSuccess(value)
    }
}
