/*
 * Holds a connection status as a string and an optional lite summary that may be null.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

data class VelocityIsConnectResponse(
    val isConnect: String,
    val velocitySummaryLite: VelocitySummaryLiteResponse?,
)
