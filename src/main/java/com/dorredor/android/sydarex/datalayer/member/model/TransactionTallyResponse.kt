/*
 * Gson maps the JSON keys sumPoints and transactions to more descriptive names, next to the oldest
 * transaction date; every field is nullable.
 */
package com.dorredor.android.sydarex.datalayer.member.model

import com.google.gson.annotations.SerializedName

class TransactionTallyResponse(
    @SerializedName(value = "sumPoints")
    val totalPointsSinceOldestTransaction: Int?,
    val oldestTransactionDate: String?,
    @SerializedName(value = "transactions")
    val monthTallies: List<MonthTally>?,
)
