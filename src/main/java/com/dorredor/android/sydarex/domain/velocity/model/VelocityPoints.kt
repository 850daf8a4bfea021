/*
 * Groups five point counts as Long values; nothing here checks their sign or range.
 */
package com.dorredor.android.sydarex.domain.velocity.model

data class VelocityPoints(
    val sydarexPointsTransferred: Long,
    val velocityPointsTransferred: Long,
    val redemptionPointsCost: Long,
    val velocityPointsValue: Long,
    val pointsTillAutosweep: Long
)
