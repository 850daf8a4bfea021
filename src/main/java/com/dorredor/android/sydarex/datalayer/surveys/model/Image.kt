/*
 * Pairs a nullable type string with a nullable url.
 */
package com.dorredor.android.sydarex.datalayer.surveys.model

data class Image(
    val type: String?,
    val url: String?
)
