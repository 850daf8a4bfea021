/*
 * Converts backend transaction and tally responses into domain models. Each history item is mapped
 * on its own, and any item that throws while being mapped is logged and dropped, so one bad record
 * does not lose the rest. The tally mapping picks the current and previous month totals by moving
 * a caller-given Calendar back one month between the two lookups.
 */
package com.dorredor.android.sydarex.datalayer.transactions.mapper

import com.dorredor.android.sydarex.datalayer.member.model.MonthTally
import com.dorredor.android.sydarex.datalayer.member.model.TransactionTallyResponse
import com.dorredor.android.sydarex.datalayer.transactions.model.TransactionHistoryResponse
import com.dorredor.android.sydarex.domain.common.DateTimePattern
import com.dorredor.android.sydarex.domain.common.monthEquals
import com.dorredor.android.sydarex.domain.common.toCalendar
import com.dorredor.android.sydarex.domain.extensions.toCurrency
import com.dorredor.android.sydarex.domain.member.model.TransactionTally
import com.dorredor.android.sydarex.domain.transactions.model.Transaction
import com.dorredor.android.sydarex.domain.transactions.model.TransactionType

import timber.log.Timber

import java.math.BigDecimal
import java.util.Calendar

/**
 * Map TransactionHistoryResponses to Transactions, skipping items that fail to map
 */
fun mapTransactionHistoryResponseToDomain(transactionHistoryResponse: List<TransactionHistoryResponse>): List<Transaction> =
    transactionHistoryResponse.mapNotNull { transactionItem ->
        try {
            val mappedTransactionType = mapTransactionType(transactionItem)
            // A null transactionDate or processingDate makes the !! throw, and the catch below
            // turns that into a skipped item.
            Transaction(
                type = mappedTransactionType,
                points = mapPoints(transactionItem),
                transactionDate = mapTransactionDate(transactionItem.transactionDate!!),
                processingDate = mapTransactionDate(transactionItem.processingDate!!),
                partner = transactionItem.partner,
                description = transactionItem.description,
                dollarsSpent = mapDollarsSpent(transactionItem, mappedTransactionType)
            )
        } catch (e: Throwable) {
            Timber.e(e, "Error mapping transaction item, skipping transaction")
            null
        }
    }

private const val SYDAREX_MAX_LICENSEE_TYPE = "SUBSCRIPTION"
private const val SHOPPING = "SHOPPING"
private const val REDEMPTION = "REDEMPTION"
/**
 * Used as the fallback when the points object or one of its fields is null.
 */
const val ZERO_POINTS = 0

/**
 * Branch order matters. A licenseeType of "subscription" in any case gives MAX whatever the type
 * is. A SHOPPING item with 50 standard points is STANDARD, but with 0 or null standard points it
 * falls through to BONUS, as does any unknown type.
 */
private fun mapTransactionType(transactionHistoryResponse: TransactionHistoryResponse): TransactionType = when {
    SYDAREX_MAX_LICENSEE_TYPE.equals(transactionHistoryResponse.licenseeType, true) -> TransactionType.MAX
    REDEMPTION.equals(transactionHistoryResponse.type, true) -> TransactionType.REDEMPTION
    SHOPPING.equals(transactionHistoryResponse.type, true) && transactionHistoryResponse.getStandardPoints() != ZERO_POINTS -> TransactionType.STANDARD
    else -> TransactionType.BONUS
}

/**
 * Uses the total, not the standard figure, so bonus points are counted too; it gives 0 if points
 * or total is null.
 */
private fun mapPoints(transactionHistoryResponse: TransactionHistoryResponse): Int =
    transactionHistoryResponse.getTotalPoints()

private fun TransactionHistoryResponse.getStandardPoints(): Int = points?.standard ?: ZERO_POINTS

private fun TransactionHistoryResponse.getTotalPoints(): Int = points?.total ?: ZERO_POINTS

private fun mapTransactionDate(date: String): Calendar = date.toCalendar(DateTimePattern.CALENDAR_DATE)

/**
 * Plain redemptions get no dollar amount. Points-plus-pay redemptions and all other types keep
 * dollarsSpent through toCurrency, or null when it is absent.
 */
private fun mapDollarsSpent(
    transactionHistoryResponse: TransactionHistoryResponse,
    type: TransactionType
): BigDecimal? =
    if (type == TransactionType.REDEMPTION && !transactionHistoryResponse.isPointsPlusPayReward) {
        null
    } else {
        transactionHistoryResponse.dollarsSpent?.toCurrency()
    }

/**
 * Transforms a TransactionTallyResponse into data class TransactionTally for domain layers
 *
 * @param transactionTallyResponse  A response from transactionTally SAPI
 * @param currentTime               Moment used to pick the current and previous month from
 *                                  [TransactionTallyResponse.monthTallies]
 */
fun mapTransactionTallyResponseToDomain(transactionTallyResponse: TransactionTallyResponse, currentTime: Calendar) : TransactionTally {
    // A missing oldest date falls back to the current time; the missing points and month totals
    // below fall back to 0.
    val oldestTransactionDate = transactionTallyResponse.oldestTransactionDate?.toCalendar(DateTimePattern.CALENDAR_DATE) ?: Calendar.getInstance()
    val totalPointsSinceOldestTransaction = transactionTallyResponse.totalPointsSinceOldestTransaction ?: 0
    // This must run before the previous-month lookup, because that lookup moves currentTime back a
    // month in place.
    val currentMonthSum = transactionTallyResponse.monthTallies?.let { currentTime.findCurrentMonthTransactionTotal(it) } ?: 0
    val previousMonthSum = transactionTallyResponse.monthTallies?.let { currentTime.findPreviousMonthTransactionTotal(it) } ?: 0
    return TransactionTally(oldestTransactionDate, totalPointsSinceOldestTransaction, currentMonthSum, previousMonthSum)
}

private fun Calendar.findCurrentMonthTransactionTotal(monthTallies: List<MonthTally>) =
    monthTallies.findTransactionTotalForMonthYear(this)

private fun Calendar.findPreviousMonthTransactionTotal(monthTallies: List<MonthTally>): Int {
    // This mutates the caller's Calendar. The add carries into the year, so a January moment
    // becomes December of the year before.
    add(Calendar.MONTH,-1)
    return monthTallies.findTransactionTotalForMonthYear(this)
}

/**
 * The first matching entry wins if months repeat. A null yearMonth on an entry that is checked, or
 * a null total on the match, throws, and nothing in this function catches it.
 */
private fun List<MonthTally>.findTransactionTotalForMonthYear(monthYear: Calendar) =
    firstOrNull{ monthTally -> monthYear monthEquals monthTally.yearMonth!!.toCalendar(DateTimePattern.YEAR_MONTH)}?.let { it.total!! } ?: 0
