/*
 * Summary block holding a title and a description, both nullable.
 */
package com.dorredor.android.sydarex.datalayer.fuel.model

data class SummaryResponse(
    val title: String?,
    val description: String?
)
