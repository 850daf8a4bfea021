/*
 * Turns fuel docket content emissions into empty-section message content. An item is emitted only
 * when a load succeeded and carries an emptySectionMessage.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase

import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.fuel.FuelDocketRepository
import com.dorredor.android.sydarex.domain.fuel.model.FuelOfferEmptySectionViewContent
import io.reactivex.Observable
import javax.inject.Inject

class GetFuelOfferEmptySectionMessageUseCase @Inject constructor(
    private val fuelDocketRepository: FuelDocketRepository
) {

    fun execute(): Observable<FuelOfferEmptySectionViewContent> {
        return fuelDocketRepository.getFuelDocketContentView()
            .flatMap {
                if (it.state == Resource.ResourceState.SUCCESS) {
                    it.value?.emptySectionMessage?.let { contentItemsDomain ->
                        return@flatMap Observable.just(FuelOfferEmptySectionViewContent(
                            title = contentItemsDomain.title,
                            mainBody = contentItemsDomain.mainBody,
                            imageURL = contentItemsDomain.imageURL
                        ))
                    }
                }
                // Any non-success state, or a missing value or message, maps to an empty inner
                // Observable, so subscribers receive nothing for that emission instead of the
                // empty-string placeholder the splash use case produces.
                return@flatMap Observable.empty<FuelOfferEmptySectionViewContent>()
            }
    }
}
