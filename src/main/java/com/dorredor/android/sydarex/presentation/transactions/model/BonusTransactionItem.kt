package com.dorredor.android.sydarex.presentation.transactions.model

/**
 * Adds a flag for showing the Sydarex Max title to the common transaction fields.
 */
class BonusTransactionItem(
    id: Long,
    processingDate: String,
    points: Int,
    pointsContentDescription: Int,
    transactionDate: String,
    title: String,
    description: String,
    val shouldShowSydarexMaxTitle: Boolean
) : TransactionItem(
    id, processingDate, points, pointsContentDescription, transactionDate, title, description
)
