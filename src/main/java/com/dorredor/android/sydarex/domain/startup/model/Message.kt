/*
 * Serializable startup message whose required Image is also Serializable, so it serializes whole.
 */
package com.dorredor.android.sydarex.domain.startup.model

import java.io.Serializable

data class Message(
    val id: Int,
    val title: String,
    val message: String,
    val image: Image
) : Serializable
