/*
 * Groups three required, non-null strings: a header, a body and a footer.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

data class RefreshTokenExpiry(
    val header: String,
    val body: String,
    val footer: String,
)
