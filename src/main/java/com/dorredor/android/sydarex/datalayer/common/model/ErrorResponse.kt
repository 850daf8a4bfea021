/*
 * Error body with code, message and description, any of which may be null.
 */
package com.dorredor.android.sydarex.datalayer.common.model

data class ErrorResponse(
    val code: String?,
    val message: String?,
    val description: String?
)
