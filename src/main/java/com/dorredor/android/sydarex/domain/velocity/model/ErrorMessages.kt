package com.dorredor.android.sydarex.domain.velocity.model

/**
 * Holds the error messages
 *
 * @property refreshTokenExpiry Details regarding refresh token expiry
 * @property catchAllError Default/catch all error message
 */
data class ErrorMessages(
    val refreshTokenExpiry: RefreshTokenExpiry,
    val catchAllError: CatchAllError
)
