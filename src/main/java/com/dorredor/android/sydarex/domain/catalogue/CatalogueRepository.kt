/*
 * Declares the catalogue data contract: a Resource-wrapped stream of catalogue lists, a
 * Completable refresh, subscriber notification, clearing, and two postcode-based Coles lookups
 * that return string pairs.
 */
package com.dorredor.android.sydarex.domain.catalogue

import com.dorredor.android.sydarex.domain.catalogue.model.Catalogue
import com.dorredor.android.sydarex.domain.common.model.Resource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.Pair

interface CatalogueRepository {
    fun getCatalogues(): Observable<Resource<List<Catalogue>>>
    fun refreshCatalogues(): Completable
    fun notifyCatalogueSubscribers()
    fun clearCatalogues()
    /**
     * The postcode may be null.
     */
    fun getColesCatalogueUrl(postcode: String?): Single<Pair<Boolean, String>>
    fun getColesStoreAndSaleId(postcode: String?): Single<Pair<String, String>>
}
