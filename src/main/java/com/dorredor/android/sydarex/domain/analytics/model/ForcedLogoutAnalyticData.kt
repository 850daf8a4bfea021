/*
 * Builds the forced-logout analytics event: a fixed counter flag of "1" plus the reason's string
 * value as a dimension.
 */
package com.dorredor.android.sydarex.domain.analytics.model

const val FORCED_LOGOUT_BASE_EVENT_TYPE = "fbapp:user-booted"

/**
 * Build the analytics data for a forced logout
 */
fun forcedLogoutAction(forcedLogoutReason: ForcedLogoutReason): AnalyticData {
    return AnalyticData(
        FORCED_LOGOUT_BASE_EVENT_TYPE,
        mapOf(
            "fbapp.event.lastForcedLogOut" to "1",
            "fbapp.dim.forcedLogOutReason" to forcedLogoutReason.value
        )
    )
}
