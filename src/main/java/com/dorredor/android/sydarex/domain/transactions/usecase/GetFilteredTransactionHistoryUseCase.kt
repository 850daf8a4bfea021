/*
 * Merges the repository's transaction stream with its filter stream, so each new list or filter
 * choice emits a filtered list with the newest first. Nothing is emitted until both sources have
 * produced a value.
 */
package com.dorredor.android.sydarex.domain.transactions.usecase

import com.dorredor.android.sydarex.domain.transactions.TransactionRepository
import com.dorredor.android.sydarex.domain.transactions.model.FilterType
import com.dorredor.android.sydarex.domain.transactions.model.Transaction
import com.dorredor.android.sydarex.domain.transactions.model.TransactionType
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class GetFilteredTransactionHistoryUseCase @Inject constructor(
    private val transactionRepository: TransactionRepository
) {
    fun getTransactions(): Observable<List<Transaction>> {
        // combineLatest pairs each emission with the latest value from the other source. For
        // example, switching the filter to BONUS re-filters the last list received without waiting
        // for new transactions.
        return Observable.combineLatest(
            transactionRepository.getTransactions(),
            transactionRepository.getFilter(),
            BiFunction { transactions: List<Transaction>, filter: FilterType ->
                transactions
                    .filter { transaction ->
                        when (filter) {
                            FilterType.ALL -> true
                            FilterType.STANDARD -> transaction.type == TransactionType.STANDARD
                            FilterType.BONUS -> transaction.type == TransactionType.BONUS
                            FilterType.REDEEMED -> transaction.type == TransactionType.REDEMPTION
                            FilterType.MAX -> transaction.type == TransactionType.MAX
                        }
                    }
                    .sortedByDescending { it.processingDate }
            }
        )
    }
}
