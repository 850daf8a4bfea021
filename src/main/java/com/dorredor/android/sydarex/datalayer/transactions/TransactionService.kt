/*
 * Keeps the member's transaction list, selected filter and subscription tally in BehaviorSubjects
 * so that each observer gets the latest value and every later one. The refresh calls fetch from
 * the backend through a Retrofit client, map the response with the mapper functions and push the
 * result into a subject, and they report only completion or a domain error. Observers get nothing
 * from the transactions and tally getters until the first successful refresh. clearTransactions
 * swaps in fresh subjects, so streams obtained before it stay attached to the old subjects, and
 * callers must ask the getters again to see later values.
 */
package com.dorredor.android.sydarex.datalayer.transactions

import com.dorredor.android.sydarex.application.rx.cacheAndThreadSafely
import com.dorredor.android.sydarex.application.rx.threadSafely
import com.dorredor.android.sydarex.datalayer.common.mapErrorToDomainException
import com.dorredor.android.sydarex.datalayer.member.model.TransactionTallyResponse
import com.dorredor.android.sydarex.datalayer.transactions.mapper.mapTransactionHistoryResponseToDomain
import com.dorredor.android.sydarex.datalayer.transactions.mapper.mapTransactionTallyResponseToDomain
import com.dorredor.android.sydarex.datalayer.transactions.model.TransactionHistoryResponse
import com.dorredor.android.sydarex.domain.member.model.TransactionTally
import com.dorredor.android.sydarex.domain.transactions.TransactionRepository
import com.dorredor.android.sydarex.domain.transactions.model.FilterType
import com.dorredor.android.sydarex.domain.transactions.model.Transaction

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import java.util.Calendar

import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Service responsible for retrieving and exposing a user's transactions
 */
class TransactionService(
    retrofit: Retrofit
) : TransactionRepository {

    private val client = retrofit.create(TransactionClient::class.java)

    private var transactionsSubject = BehaviorSubject.create<List<Transaction>>()
    /**
     * Starts at ALL, so a new subscriber gets a filter at once, even before applyFilter is called.
     */
    private var filterSubject = BehaviorSubject.createDefault(FilterType.ALL)
    private var tallySubject = BehaviorSubject.create<TransactionTally>()

    /**
     * The whole list is mapped and pushed in one go; items that fail to map are dropped by the
     * mapper rather than failing the refresh, and a network error reaches the subject as nothing.
     */
    override fun refreshTransactions(): Completable =
        client.getTransactionHistory()
            .doOnSuccess { transactionsSubject.onNext(mapTransactionHistoryResponseToDomain(it)) }
            .cacheAndThreadSafely()
            .ignoreElement()
            .mapErrorToDomainException()

    override fun getTransactions(): Observable<List<Transaction>> = transactionsSubject.threadSafely()

    override fun applyFilter(type: FilterType) {
        filterSubject.onNext(type)
    }

    override fun getFilter(): Observable<FilterType> = filterSubject.threadSafely()

    /**
     * The subjects are replaced rather than completed, so nothing is sent to existing observers.
     */
    override fun clearTransactions() {
        transactionsSubject = BehaviorSubject.create()
        filterSubject = BehaviorSubject.createDefault(FilterType.ALL)
        tallySubject = BehaviorSubject.create()
    }

    /**
     * The tally is mapped against the device's current time at the moment the response arrives,
     * which decides the current and previous month.
     */
    override fun refreshSydarexMaxTransactionTally(): Completable =
        client.getTransactionTally(LICENSEE_MAX_SUBSCRIPTION_QUERY_VALUE)
            .cacheAndThreadSafely()
            .doOnSuccess { tallySubject.onNext(mapTransactionTallyResponseToDomain(it, Calendar.getInstance())) }
            .ignoreElement()
            .mapErrorToDomainException()

    override fun getSydarexMaxTransactionTally(): Observable<TransactionTally> = tallySubject.threadSafely()

    /**
     * Paths are relative to the base URL of the Retrofit instance passed to the constructor.
     */
    private interface TransactionClient {
        /**
         * Get the users transaction history
         */
        @GET("digital/flybuysappbff/v1/data/member/transactionHistory")
        fun getTransactionHistory(): Single<List<TransactionHistoryResponse>>

        @GET("digital/flybuysappbff/v1/data/member/transactionTally")
        fun getTransactionTally(@Query(LICENSEE_QUERY_PAREMTER) licenseeType: String): Single<TransactionTallyResponse>
    }

    companion object {
        const val LICENSEE_QUERY_PAREMTER = "licenseeType"
        const val LICENSEE_MAX_SUBSCRIPTION_QUERY_VALUE = "SUBSCRIPTION"
    }
}
