/*
 * Passes the repository's transaction refresh through unchanged, so callers see its completion or
 * error as it is.
 */
package com.dorredor.android.sydarex.domain.transactions.usecase

import com.dorredor.android.sydarex.domain.transactions.TransactionRepository
import io.reactivex.Completable
import javax.inject.Inject

class RefreshTransactionTabUseCase @Inject constructor(
    private val transactionRepository: TransactionRepository
) {
    fun refresh(): Completable {
        return transactionRepository.refreshTransactions()
    }
}
