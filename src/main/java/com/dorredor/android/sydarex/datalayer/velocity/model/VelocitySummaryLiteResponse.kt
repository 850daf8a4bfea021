/*
 * Carries a membership ID, a tier, and numeric points and status-credit balances.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

data class VelocitySummaryLiteResponse(
    val membershipID: String,
    val pointsBalance: Long,
    val tierLevel: String,
    val statusCreditsBalance: Long
)
