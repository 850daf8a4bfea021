/*
 * Holds one filter as it is received from the network, with both fields nullable.
 */
package com.dorredor.android.sydarex.datalayer.partner.model

data class FilterResponse(
    val name: String?,
    val licenseeNumbers: List<Int>?
)
