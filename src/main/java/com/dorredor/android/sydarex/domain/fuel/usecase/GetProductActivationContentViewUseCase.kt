/*
 * Returns the activation notification from the first fuel docket content emission. A null value
 * throws at !!, and the Single reports that as an error, as it does when the stream completes
 * without emitting.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase

import com.dorredor.android.sydarex.domain.fuel.FuelDocketRepository
import com.dorredor.android.sydarex.domain.fuel.model.ContentItemsDomain
import io.reactivex.Single
import javax.inject.Inject

class GetProductActivationContentViewUseCase @Inject constructor(
    private val fuelDocketRepository: FuelDocketRepository
) {

    fun execute(): Single<ContentItemsDomain> {
        return fuelDocketRepository.getFuelDocketContentView()
            .map { response ->
                return@map response.value!!.activationNotification
            }.firstOrError()
    }
}
