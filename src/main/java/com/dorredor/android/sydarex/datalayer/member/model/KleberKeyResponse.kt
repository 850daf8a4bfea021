/*
 * Holds a single nullable key. With no annotation, Gson reads it from the JSON field named key.
 */
package com.dorredor.android.sydarex.datalayer.member.model

data class KleberKeyResponse(
    val key: String?
)
