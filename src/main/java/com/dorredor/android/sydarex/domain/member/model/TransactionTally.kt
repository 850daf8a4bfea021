/*
 * Points for all time, the current month and the previous month, plus the oldest transaction
 * month.
 */
package com.dorredor.android.sydarex.domain.member.model

import java.util.Calendar

data class TransactionTally(
    val oldestTransactionMonthYear: Calendar,
    val allTimePoints: Int,
    val currentMonthPoints: Int,
    val previousMonthPoints: Int,
)
