/*
 * Serializable image that pairs a type string with a URL, carried by Message.
 */
package com.dorredor.android.sydarex.domain.startup.model

import java.io.Serializable

data class Image(
    val type: String,
    val url: String
) : Serializable
