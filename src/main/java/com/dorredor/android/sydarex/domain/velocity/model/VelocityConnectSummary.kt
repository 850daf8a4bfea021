/*
 * Pairs an IsConnect value with a VelocitySummaryLite that may be null.
 */
package com.dorredor.android.sydarex.domain.velocity.model

data class VelocityConnectSummary(
    val isConnect: IsConnect,
    val velocitySummaryLite: VelocitySummaryLite?,
)
