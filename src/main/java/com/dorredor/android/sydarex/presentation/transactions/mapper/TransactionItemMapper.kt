/*
 * Turns domain transactions into list items for the history screen, one item per transaction and
 * in the same order. BONUS and MAX types become bonus items, and every other type becomes a
 * standard item. Both kinds share the same date, id, points and text fields, and only the standard
 * kind carries a formatted spend amount. A null partner or description becomes an empty string,
 * and the row binder hides empty descriptions.
 */
package com.dorredor.android.sydarex.presentation.transactions.mapper

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.domain.common.DateTimePattern
import com.dorredor.android.sydarex.domain.common.toFormat
import com.dorredor.android.sydarex.domain.extensions.toCurrencyString
import com.dorredor.android.sydarex.domain.transactions.model.Transaction
import com.dorredor.android.sydarex.domain.transactions.model.TransactionType
import com.dorredor.android.sydarex.presentation.transactions.model.BonusTransactionItem
import com.dorredor.android.sydarex.presentation.transactions.model.StandardTransactionItem
import com.dorredor.android.sydarex.presentation.transactions.model.TransactionItem

fun mapDomainTransactionsToItems(transactions: List<Transaction>): List<TransactionItem> {
    return transactions.map {
        when (it.type) {
            TransactionType.BONUS, TransactionType.MAX -> it.mapBonusTransaction()
            else -> it.mapStandardTransaction()
        }
    }
}


/**
 * Formats the transaction date as month and year for the month picker.
 */
fun Transaction.getMonthPickerDisplayDate() =
    transactionDate.toFormat(DateTimePattern.MONTH_YEAR)

/**
 * The item's transactionDate holds the processing date as day-month, while processingDate
 * holds the transaction date with year. The id is the transaction instant in millis, which the
 * adapter uses as the header id.
 */
private fun Transaction.mapStandardTransaction(): StandardTransactionItem {
    return StandardTransactionItem(
        id = transactionDate.timeInMillis,
        transactionDate = processingDate.toFormat(DateTimePattern.DAY_MONTH),
        points = points,
        pointsContentDescription = mapPointsContentDescription(this),
        processingDate = transactionDate.toFormat(DateTimePattern.DAY_MONTH_YEAR),
        title = partner ?: "",
        description = description ?: "",
        dollarsSpent = dollarsSpent?.toCurrencyString()
    )
}

/**
 * Uses the same field mapping as the standard item but has no spend amount; the title flag is true
 * only for MAX.
 */
private fun Transaction.mapBonusTransaction(): BonusTransactionItem {
    return BonusTransactionItem(
        id = transactionDate.timeInMillis,
        transactionDate = processingDate.toFormat(DateTimePattern.DAY_MONTH),
        points = points,
        pointsContentDescription = mapPointsContentDescription(this),
        processingDate = transactionDate.toFormat(DateTimePattern.DAY_MONTH_YEAR),
        title = partner ?: "",
        description = description ?: "",
        shouldShowSydarexMaxTitle = type == TransactionType.MAX
    )
}

/**
 * The choice depends on type alone, not on the sign of points: REDEMPTION gets minus and all other
 * types get plus.
 */
private fun mapPointsContentDescription(transaction: Transaction): Int {
    return if (transaction.type == TransactionType.REDEMPTION) {
        R.string.minus
    } else {
        R.string.plus
    }
}
