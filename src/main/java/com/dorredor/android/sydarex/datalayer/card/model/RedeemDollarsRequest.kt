/*
 * Carries the points and amount for a redemption, plus an access code; the code, currency and
 * transaction ID fall back to defaults.
 */
package com.dorredor.android.sydarex.datalayer.card.model

data class RedeemDollarsRequest(
    val redemptionPoints: Long,
    val activityAmount: Long,
    val accessCode: String,
    val redemptionCode: String = "BWQZ",
    val activityCurrency: String = "AUD",
    val partnerTransactionID: String = ""
)
