/*
 * Carries a member's Velocity ID, points balance, tier level and status-credit balance.
 */
package com.dorredor.android.sydarex.domain.velocity.model

data class VelocitySummaryLite(
  val membershipID: String,
  val pointsBalance: Long,
  val tierLevel: String,
  val statusCreditsBalance: Long
)
