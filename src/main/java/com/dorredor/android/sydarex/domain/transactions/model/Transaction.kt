/*
 * Holds one transaction: its type, points, transaction and processing dates, and an optional
 * partner, description and dollars spent.
 */
package com.dorredor.android.sydarex.domain.transactions.model

import java.math.BigDecimal
import java.util.Calendar

data class Transaction(
    val type: TransactionType,
    val points: Int,
    val transactionDate: Calendar,
    val processingDate: Calendar,
    val partner: String?,
    val description: String?,
    val dollarsSpent: BigDecimal?,
)
