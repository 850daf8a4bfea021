/*
 * Declares access to partner filters: a fetchable filter list, plus a separately stored list of
 * unselected filters that can be set, read and cleared.
 */
package com.dorredor.android.sydarex.domain.partner

import com.dorredor.android.sydarex.domain.partner.model.Filter

import io.reactivex.Single

interface PartnerRepository {

    fun setUnselectedFilters(filters: List<Filter>)

    fun isAllFiltersSelected(): Boolean

    fun getFilters(): Single<List<Filter>>

    fun getUnselectedFilters(): List<Filter>

    fun clearUnselectedFilters()
}
