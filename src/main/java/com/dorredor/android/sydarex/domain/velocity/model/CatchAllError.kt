package com.dorredor.android.sydarex.domain.velocity.model

/**
 * Holds the data for the default/catch all error message
 *
 * @property header Header for error message
 * @property body main body of error message
 * @property footer footer of error message
 */
data class CatchAllError(
    val header: String,
    val body: String,
    val footer: String
)
