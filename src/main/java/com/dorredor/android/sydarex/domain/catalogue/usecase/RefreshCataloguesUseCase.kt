/*
 * Delegates a catalogue refresh to the injected CatalogueRepository and returns its Completable
 * unchanged.
 */
package com.dorredor.android.sydarex.domain.catalogue.usecase

import com.dorredor.android.sydarex.domain.catalogue.CatalogueRepository
import io.reactivex.Completable
import javax.inject.Inject

class RefreshCataloguesUseCase @Inject constructor(private val catalogueRepository: CatalogueRepository) {
    fun execute(): Completable = catalogueRepository.refreshCatalogues()
}
