/*
 * Holds read-only transaction fields; the subclasses shown pass their constructor values straight
 * through.
 */
package com.dorredor.android.sydarex.presentation.transactions.model

open class TransactionItem(
    val id: Long,
    val dateProcessed: String,
    val points: Int,
    val pointsContentDescription: Int,
    val transactionDate: String,
    val title: String,
    val description: String
)
