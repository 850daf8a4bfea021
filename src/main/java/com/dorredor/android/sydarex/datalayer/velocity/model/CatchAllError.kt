/*
 * Holds the header, body and footer text for the catch-all error message.
 */
package com.dorredor.android.sydarex.datalayer.velocity.model

data class CatchAllError(
    val header: String,
    val body: String,
    val footer: String
)
