/*
 * Function value that forwards each Boolean result unchanged to
 * HomePresenter.onVelocityAutoSweepRefreshed.
 */
package com.dorredor.android.sydarex.ui.home

private class VelocityAutoSweepRefreshedSubscriber(
    private val receiver: HomePresenter
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        receiver.onVelocityAutoSweepRefreshed(value)
    }
}
