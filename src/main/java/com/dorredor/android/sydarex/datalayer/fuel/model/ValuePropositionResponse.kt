/*
 * Three text lines, superline, mainline and subline, each possibly null.
 */
package com.dorredor.android.sydarex.datalayer.fuel.model

data class ValuePropositionResponse(
    val superline: String?,
    val mainline: String?,
    val subline: String?
)
