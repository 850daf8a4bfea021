/*
 * Defines access to transactions: getters return streams of the transactions, the max tally and
 * the current filter. The refresh methods return Completables, and applyFilter and
 * clearTransactions return nothing.
 */
package com.dorredor.android.sydarex.domain.transactions

import com.dorredor.android.sydarex.domain.member.model.TransactionTally
import com.dorredor.android.sydarex.domain.transactions.model.FilterType
import com.dorredor.android.sydarex.domain.transactions.model.Transaction
import io.reactivex.Completable
import io.reactivex.Observable

interface TransactionRepository {

    fun getTransactions(): Observable<List<Transaction>>

    fun getSydarexMaxTransactionTally(): Observable<TransactionTally>

    fun getFilter(): Observable<FilterType>

    fun refreshTransactions(): Completable

    fun refreshSydarexMaxTransactionTally(): Completable

    fun applyFilter(type: FilterType)

    fun clearTransactions()
}
