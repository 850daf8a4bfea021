/*
 * Names the four kinds a transaction can have.
 */
package com.dorredor.android.sydarex.domain.transactions.model

enum class TransactionType {

    STANDARD,
    BONUS,
    REDEMPTION,
    MAX
}
