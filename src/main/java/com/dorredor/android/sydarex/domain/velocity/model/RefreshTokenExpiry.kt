/*
 * Immutable three-part text of header, body and footer, all required non-null strings.
 */
package com.dorredor.android.sydarex.domain.velocity.model

data class RefreshTokenExpiry(
    val header: String,
    val body: String,
    val footer: String
)
