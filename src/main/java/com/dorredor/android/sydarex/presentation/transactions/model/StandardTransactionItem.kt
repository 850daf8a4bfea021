/*
 * Carries the shared transaction fields plus a nullable dollars-spent text, passing the rest
 * unchanged to TransactionItem, where processingDate becomes dateProcessed.
 */
package com.dorredor.android.sydarex.presentation.transactions.model

class StandardTransactionItem(
    id: Long,
    processingDate: String,
    points: Int,
    pointsContentDescription: Int,
    transactionDate: String,
    title: String,
    description: String,
    val dollarsSpent: String?
) : TransactionItem(
    id, processingDate, points, pointsContentDescription, transactionDate, title, description
)
