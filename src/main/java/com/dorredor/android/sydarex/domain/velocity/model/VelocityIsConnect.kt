/*
 * Wraps one VelocityConnectSummary as an immutable value with data-class equality.
 */
package com.dorredor.android.sydarex.domain.velocity.model

data class VelocityIsConnect(
    val velocityConnectSummary: VelocityConnectSummary
)
