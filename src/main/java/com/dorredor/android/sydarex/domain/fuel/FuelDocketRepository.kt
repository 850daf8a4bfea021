/*
 * Declares the reactive contract for fuel docket content: a stream of wrapped results, a refresh
 * action, and a synchronous loaded check.
 */
package com.dorredor.android.sydarex.domain.fuel

import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.fuel.model.FuelDocketContentViewDomainResponse
import io.reactivex.Completable
import io.reactivex.Observable

interface FuelDocketRepository {
    fun getFuelDocketContentView(): Observable<Resource<FuelDocketContentViewDomainResponse>>

    /**
     * Completes without a value; the default requests a non-forced refresh.
     */
    fun refreshFuelDocketContentView(isForcedRefresh: Boolean = false): Completable

    fun isFuelDocketViewContentLoaded(): Boolean
}
