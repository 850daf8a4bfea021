/*
 * Holds one transaction-history entry parsed from JSON, with nested point counts.
 */
package com.dorredor.android.sydarex.datalayer.transactions.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Gson reads the flag from the JSON key pppReward; other keys match the property names.
 */
data class TransactionHistoryResponse(
  val type: String?,
  val transactionDate: String?,
  val processingDate: String?,
  val partner: String?,
  val licenseeType: String?,
  val description: String?,
  val dollarsSpent: BigDecimal?,
  val points: PointsResponse?,
  @SerializedName("pppReward") var isPointsPlusPayReward: Boolean
) {
  data class PointsResponse(
    val standard: Int?,
    val bonus: Int?,
    val total: Int?
  )

}
