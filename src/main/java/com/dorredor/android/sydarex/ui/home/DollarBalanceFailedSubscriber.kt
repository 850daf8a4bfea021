/*
 * Function value that passes any Throwable straight to HomePresenter.onGetDollarBalanceFailed,
 * unchanged.
 */
package com.dorredor.android.sydarex.ui.home

private class DollarBalanceFailedSubscriber(
    private val receiver: HomePresenter
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        receiver.onGetDollarBalanceFailed(error)
    }
}
