/*
 * Forced-logout reasons; each value string equals its constant name and becomes an analytics
 * dimension.
 */
package com.dorredor.android.sydarex.domain.analytics.model

enum class ForcedLogoutReason(val value: String) {
    UNKNOWN("UNKNOWN"),
    BAD_REQUEST("BAD_REQUEST"),
    REFRESH_TOKEN_EXPIRED("REFRESH_TOKEN_EXPIRED"),
    REFRESH_TOKEN_MISSING("REFRESH_TOKEN_MISSING"),
    SESSION_CORRUPTED("SESSION_CORRUPTED")
}
