/*
 * Totals the points of transactions whose processing date monthEquals matches to the given month.
 */
package com.dorredor.android.sydarex.domain.transactions.usecase

import com.dorredor.android.sydarex.domain.common.monthEquals
import com.dorredor.android.sydarex.domain.transactions.model.Transaction
import java.util.Calendar
import javax.inject.Inject

class GetTransactionMonthlyTotalUseCase @Inject constructor() {

    /**
     * Example: 100 and 50 in the month plus 30 outside it give 150. An empty list gives 0.
     */
    fun getTotal(transactions: List<Transaction>, month: Calendar): Int =
        transactions.fold(0) { acc, transaction ->
            if (transaction.processingDate.monthEquals(month)) {
                acc + transaction.points
            } else {
                acc
            }
        }
}
