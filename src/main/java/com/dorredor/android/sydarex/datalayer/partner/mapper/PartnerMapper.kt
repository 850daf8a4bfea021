/*
 * Converts each network filter response into a domain filter and keeps its licensee numbers as a
 * set.
 */
package com.dorredor.android.sydarex.datalayer.partner.mapper

import com.dorredor.android.sydarex.datalayer.partner.model.FilterResponse
import com.dorredor.android.sydarex.domain.partner.model.Filter

fun mapPartnerFilterToDomain(filterResponses: List<FilterResponse>): List<Filter> {
    return filterResponses.map {
        // Both fields are force-unwrapped, so a response missing either one throws, and duplicate
        // numbers collapse into one.
        val licenseeNumbers = it.licenseeNumbers!!.toSet()
        Filter(it.name!!, licenseeNumbers)
    }
}
