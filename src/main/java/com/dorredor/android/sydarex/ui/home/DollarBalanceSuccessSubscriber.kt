/*
 * Function value that delivers each BigDecimal balance, as received, to
 * HomePresenter.onGetDollarBalanceSuccess.
 */
package com.dorredor.android.sydarex.ui.home

import java.math.BigDecimal

private class DollarBalanceSuccessSubscriber(
    private val receiver: HomePresenter
) : (BigDecimal) -> Unit {
    override fun invoke(balance: BigDecimal) {
        receiver.onGetDollarBalanceSuccess(balance)
    }
}
