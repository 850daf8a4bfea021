/*
 * Maps the connection-status response into a domain VelocityIsConnect. The raw status string is
 * turned into an IsConnect value by toIsConnect, and the optional membership summary is rebuilt
 * only when the response has one. Both go into a VelocityConnectSummary, which is then wrapped.
 */
package com.dorredor.android.sydarex.datalayer.velocity.mapper

import com.dorredor.android.sydarex.datalayer.velocity.model.VelocityIsConnectResponse
import com.dorredor.android.sydarex.domain.velocity.model.IsConnect
import com.dorredor.android.sydarex.domain.velocity.model.VelocityConnectSummary
import com.dorredor.android.sydarex.domain.velocity.model.VelocityIsConnect
import com.dorredor.android.sydarex.domain.velocity.model.VelocitySummaryLite

/**
 *Takes [VelocityIsConnectResponse] object and maps it on / to[VelocityIsConnect]
 *@param[response] : type[VelocityIsConnectResponse]
 **/
fun mapVelocityIsConnectResponseToDomain(response: VelocityIsConnectResponse): VelocityIsConnect {
    // The summary may be null; the safe call below then yields a null summary rather than failing.
    val summaryLite = response.velocitySummaryLite
    val velocityConnectSummary =
        VelocityConnectSummary(
            toIsConnect(response.isConnect),
            summaryLite?.let {
                // These are passed by position, so their order must match the VelocitySummaryLite
                // constructor.
                VelocitySummaryLite(
                    it.membershipID,
                    it.pointsBalance,
                    it.tierLevel,
                    it.statusCreditsBalance
                )
            }
        )
    return VelocityIsConnect(velocityConnectSummary)
}

/**
 *Takes [String] object and maps it on / to[IsConnect]
 *@param[isConnect] : type[String] - yes / no / expired string that will be compared
 **/
private fun toIsConnect(isConnect: String): IsConnect {
    // Compares against each enum entry's value string with exact, case-sensitive equality; any
    // string matching none of them becomes INVALID instead of throwing.
    val isConnectString = when (isConnect) {
        IsConnect.YES.value -> IsConnect.YES
        IsConnect.NO.value -> IsConnect.NO
        IsConnect.EXPIRED.value -> IsConnect.EXPIRED
        else -> IsConnect.INVALID
    }
    return isConnectString
}
