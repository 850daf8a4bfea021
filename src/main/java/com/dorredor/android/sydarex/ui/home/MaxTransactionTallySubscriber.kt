/*
 * Function value that forwards every TransactionTally it receives, as is, to
 * HomePresenter.onGetSydarexMaxTransactionTallySuccess.
 */
package com.dorredor.android.sydarex.ui.home

import com.dorredor.android.sydarex.domain.member.model.TransactionTally

private class MaxTransactionTallySubscriber(
    private val receiver: HomePresenter
) : (TransactionTally) -> Unit {
    override fun invoke(tally: TransactionTally) {
        receiver.onGetSydarexMaxTransactionTallySuccess(tally)
    }
}
