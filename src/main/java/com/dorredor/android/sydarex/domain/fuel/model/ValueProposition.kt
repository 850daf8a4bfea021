/*
 * Holds the three text lines shown as a value proposition.
 */
package com.dorredor.android.sydarex.domain.fuel.model

data class ValueProposition(
    val superline: String,
    val mainline: String,
    val subline: String
)
